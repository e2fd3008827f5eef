/*
 * Base binding for the category screen, holding the tab layout, toolbar, title text and view pager
 * plus a bindable CategoryPresenter. The Impl subclass fills in the views and implements
 * setCategory. setCategory stores the presenter and schedules a rebind that wires the settings
 * icon's click to it.
 */
package com.pelvolio.colorbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.colorbook.view.CustomTabLayout;

import ui.CategoryPresenter;

public abstract class FragmentCategoryBinding extends ViewDataBinding {
  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Assign through setCategory; writing the field directly marks nothing dirty and triggers no
   * rebind.
   */
  @Bindable
  public CategoryPresenter category;

  public FragmentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTabLayout tabLayout, Toolbar toolbar, MaterialTextView titleText,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  public abstract void setCategory(@Nullable CategoryPresenter category);
}
