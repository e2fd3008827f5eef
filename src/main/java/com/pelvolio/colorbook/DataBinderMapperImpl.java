/*
 * Resolves data-binding requests for this app's layouts into concrete binding classes. A layout
 * resource id first maps through layoutCodes to a local code from 1 to 9. A switch on that code
 * then checks the root view's tag before creating the matching *BindingImpl. getLayoutId runs the
 * reverse path, from tag string to layout resource id, through InnerLayoutIdLookup.
 * convertBrIdToString maps binding variable ids to names through InnerBrLookup. Ids this mapper
 * does not know yield null or 0, and the base adapters mapper from collectDependencies is also
 * returned for lookups.
 */
package com.pelvolio.colorbook;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.colorbook.databinding.ActivityMainBindingImpl;
import com.pelvolio.colorbook.databinding.ActivitySplashBindingImpl;
import com.pelvolio.colorbook.databinding.BottomSheetSubscriptionBindingImpl;
import com.pelvolio.colorbook.databinding.FragmentCategoryBindingImpl;
import com.pelvolio.colorbook.databinding.FragmentImageListBindingImpl;
import com.pelvolio.colorbook.databinding.FragmentImagePaintBindingImpl;
import com.pelvolio.colorbook.databinding.FragmentSettingsBindingImpl;
import com.pelvolio.colorbook.databinding.ItemColorPaletteBindingImpl;
import com.pelvolio.colorbook.databinding.ItemImagesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key. A result of 0
   * therefore always means the layout is not handled by this mapper.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSPLASH = 2;

  private static final int LAYOUT_BOTTOMSHEETSUBSCRIPTION = 3;

  private static final int LAYOUT_FRAGMENTCATEGORY = 4;

  private static final int LAYOUT_FRAGMENTIMAGELIST = 5;

  private static final int LAYOUT_FRAGMENTIMAGEPAINT = 6;

  private static final int LAYOUT_FRAGMENTSETTINGS = 7;

  private static final int LAYOUT_ITEMCOLORPALETTE = 8;

  private static final int LAYOUT_ITEMIMAGES = 9;

  /**
   * Filled once in the static block below, with each of the nine layout resource ids mapped to its
   * local code.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(9);

  static {
    layoutCodes.put(com.pelvolio.colorbook.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutCodes.put(com.pelvolio.colorbook.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutCodes.put(com.pelvolio.colorbook.R.layout.bottom_sheet_subscription,
        LAYOUT_BOTTOMSHEETSUBSCRIPTION);
    layoutCodes.put(com.pelvolio.colorbook.R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    layoutCodes.put(com.pelvolio.colorbook.R.layout.fragment_image_list,
        LAYOUT_FRAGMENTIMAGELIST);
    layoutCodes.put(com.pelvolio.colorbook.R.layout.fragment_image_paint,
        LAYOUT_FRAGMENTIMAGEPAINT);
    layoutCodes.put(com.pelvolio.colorbook.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutCodes.put(com.pelvolio.colorbook.R.layout.item_color_palette, LAYOUT_ITEMCOLORPALETTE);
    layoutCodes.put(com.pelvolio.colorbook.R.layout.item_images, LAYOUT_ITEMIMAGES);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns the base adapters library's mapper as the only dependency of this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not put in InnerBrLookup, so unknown ids give null
    // rather than throwing.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.fragment_settings gives 7 (LAYOUT_FRAGMENTSETTINGS), while an id for
    // any other layout gives 0.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only once the layout is known to be handled here. An unknown layout
      // returns null even when its view has no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/<layout name>_0". Any other tag, such as a
      // different layout's tag or a variant suffix, throws IllegalArgumentException rather than
      // building the wrong binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSUBSCRIPTION: {
          if("layout/bottom_sheet_subscription_0".equals(tag)) {
            return new BottomSheetSubscriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGELIST: {
          if("layout/fragment_image_list_0".equals(tag)) {
            return new FragmentImageListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEPAINT: {
          if("layout/fragment_image_paint_0".equals(tag)) {
            return new FragmentImagePaintBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_paint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLORPALETTE: {
          if("layout/item_color_palette_0".equals(tag)) {
            return new ItemColorPaletteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_color_palette is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGES: {
          if("layout/item_images_0".equals(tag)) {
            return new ItemImagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_images is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutCodes has no entry for layoutId, because every case in the switch
    // either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly instead of being used as a HashMap key.
    if (tag == null) {
      return 0;
    }
    // Only the nine exact "layout/<name>_0" keys give a result; any other string leads to 0. For
    // example, "layout/item_images_0" returns R.layout.item_images.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    // When the layout is known, only views[0] is checked for a tag, and a missing tag throws.
    // Every path that does not throw returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds the same nine layouts as layoutCodes, keyed by tag string instead of resource id. The
     * two maps must stay in step whenever a layout is added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_main_0", com.pelvolio.colorbook.R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", com.pelvolio.colorbook.R.layout.activity_splash);
      sKeys.put("layout/bottom_sheet_subscription_0", com.pelvolio.colorbook.R.layout.bottom_sheet_subscription);
      sKeys.put("layout/fragment_category_0", com.pelvolio.colorbook.R.layout.fragment_category);
      sKeys.put("layout/fragment_image_list_0", com.pelvolio.colorbook.R.layout.fragment_image_list);
      sKeys.put("layout/fragment_image_paint_0", com.pelvolio.colorbook.R.layout.fragment_image_paint);
      sKeys.put("layout/fragment_settings_0", com.pelvolio.colorbook.R.layout.fragment_settings);
      sKeys.put("layout/item_color_palette_0", com.pelvolio.colorbook.R.layout.item_color_palette);
      sKeys.put("layout/item_images_0", com.pelvolio.colorbook.R.layout.item_images);
    }
  }

  public static class InnerBrLookup {
    /**
     * Key 0 is "_all" and keys 1 and 2 name the binding variables clickHandler and image.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickHandler");
      sKeys.put(2, "image");
    }
  }
}
