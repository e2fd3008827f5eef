/*
 * Inflates the app's data-binding layouts in a bare Activity with AppTheme and checks the
 * generated binding classes. One test walks each binding class up to ViewDataBinding and asserts
 * every View-typed field is filled. The others hand a binding a dynamic proxy that implements the
 * three ui action interfaces and records each called method's name in calls. assertClicks then
 * checks each view's shown word, checks that its click calls exactly its action, and checks that a
 * null model leaves no click listener behind.
 */
package com.pelvolio.colorbook.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.colorbook.AppLauncher;
import com.pelvolio.colorbook.R;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.CategoryPresenter;
import ui.ImagePaintActions;
import ui.SettingsActions;

/**
 * Bindings made by DataBindingUtil: every layout's views land in their slots, and the view model
 * wires each clickable view, labelled with its action's word, to that action; null clears them.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * Shared by the proxy and assertClicks, and cleared before each click so that it holds only
     * that click's calls.
     */
    private final List<String> calls = new ArrayList<>();
    /** Records the name of each ui.* action called on it. */
    private final Object recorder = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{ImagePaintActions.class, SettingsActions.class, CategoryPresenter.class},
            (proxy, method, args) -> {
                // Only the method name is kept; arguments are ignored and every call returns null.
                calls.add(method.getName());
                return null;
            });
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        // The theme is set before any layout is inflated, so views inflated later resolve AppTheme
        // attributes.
        activity.setTheme(R.style.AppTheme);
    }

    @After
    public void tearDown() {
        AppLauncher.reset();
    }

    private <T extends ViewDataBinding> T inflate(int layout) {
        // The detached FrameLayout parent lets the root's layout params resolve without attaching
        // the root anywhere.
        return DataBindingUtil.inflate(LayoutInflater.from(activity), layout,
                new FrameLayout(activity), false);
    }

    @Test
    public void everyLayoutGivesBindingHoldingAllItsViews() throws Exception {
        // activity_main goes through setContentView, so its binding root must be the content
        // frame's first child.
        ActivityMainBinding main = DataBindingUtil.setContentView(activity, R.layout.activity_main);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content.getChildAt(0), main.getRoot());
        assertEquals(R.id.fl_main_container, main.container.getId());
        assertEquals(R.id.ad_banner, main.adView.getId());

        int[] layouts = {R.layout.activity_splash, R.layout.bottom_sheet_subscription,
                R.layout.fragment_category, R.layout.fragment_image_list,
                R.layout.fragment_image_paint, R.layout.fragment_settings,
                R.layout.item_color_palette, R.layout.item_images};
        for (int layout : layouts) {
            ViewDataBinding binding = inflate(layout);
            String name = activity.getResources().getResourceEntryName(layout);
            // The layout's resource name labels the failure if no binding comes back.
            assertNotNull(name, binding);
            // The walk goes from the generated class up to, but not including, ViewDataBinding, so
            // view fields declared on both the abstract binding and its subclass are checked.
            for (Class<?> type = binding.getClass(); type != ViewDataBinding.class;
                    type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    // Only View-typed fields must be non-null; the view model and other fields may
                    // be null.
                    if (View.class.isAssignableFrom(field.getType())) {
                        assertNotNull(name + "." + field.getName(), field.get(binding));
                    }
                }
            }
        }
    }

    @Test
    public void paintViewModelWiresEachViewToItsAction() {
        FragmentImagePaintBindingImpl binding = inflate(R.layout.fragment_image_paint);
        assertEquals(R.id.civ_canvas, binding.canvas.getId());
        assertEquals(R.id.tv_title, binding.titleText.getId());
        // The model is set before assertClicks, and the clear callback later sets it back to null.
        binding.setViewModel((ImagePaintActions) recorder);
        assertClicks(() -> binding.setViewModel(null),
                binding.saveButtonView, "Save", "onSaveClick",
                binding.colorLabel, "Color", "onColorButtonClick",
                binding.undoLabel, "Undo", "onUndoClick",
                binding.eraseLabel, "Erase", "onEraseClick",
                binding.resetLabel, "Reset", "onResetClick",
                binding.pickColorLabel, "Pick", "onPickColorToggle",
                binding.shareLabel, "Share", "onShareClick");
    }

    @Test
    public void settingsViewModelWiresEachLabelToItsAction() {
        FragmentSettingsBindingImpl binding = inflate(R.layout.fragment_settings);
        assertEquals(R.id.sc_audio, binding.audioSwitch.getId());
        assertEquals(R.id.sc_notification, binding.notificationSwitch.getId());
        assertEquals(R.id.tv_title, binding.titleText.getId());
        binding.setViewModel((SettingsActions) recorder);
        assertClicks(() -> binding.setViewModel(null),
                binding.rateLabel, "Rate", "onRateClick",
                binding.privacyLabel, "Privacy policy", "onPrivacyClick",
                binding.termsLabel, "Terms", "onTermsClick",
                binding.feedbackLabel, "Feedback", "onFeedbackClick",
                binding.shareAppLabel, "Share app", "onShareAppClick",
                binding.moreAppsLabel, "More apps", "onMoreAppsClick",
                binding.removeAdsLabel, "Remove ads", "onRemoveAdsClick");
    }

    @Test
    public void categoryPresenterWiresSettingsIcon() {
        FragmentCategoryBindingImpl binding = inflate(R.layout.fragment_category);
        assertEquals(R.id.tv_title, binding.titleText.getId());
        binding.setCategory((CategoryPresenter) recorder);
        assertClicks(() -> binding.setCategory(null),
                binding.iconView, "Settings", "onSettingsClick");
    }

    /**
     * Rows of (view, word it shows, action): each view shows its word and its click calls its
     * action; after {@code clear} no view has a click listener.
     */
    private void assertClicks(Runnable clear, Object... rows) {
        // Rows come in threes: the view at i, its word at i + 1 and its action name at i + 2.
        for (int i = 0; i < rows.length; i += 3) {
            View view = (View) rows[i];
            // Text views are matched by their text and other views, such as icons, by content
            // description. String.valueOf turns a missing word into "null", so the comparison
            // fails instead of throwing.
            CharSequence word = view instanceof TextView
                    ? ((TextView) view).getText() : view.getContentDescription();
            assertEquals(rows[i + 1], String.valueOf(word));
            calls.clear();
            view.performClick();
            // A list of one name means each click calls its own action exactly once and nothing
            // else.
            assertEquals(List.of(rows[i + 2]), calls);
        }
        clear.run();
        for (int i = 0; i < rows.length; i += 3) {
            // Every view is checked after a single clear; the word labels the view that kept its
            // listener.
            assertFalse(rows[i + 1] + " still clickable", ((View) rows[i]).hasOnClickListeners());
        }
    }
}
