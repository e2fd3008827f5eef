/*
 * Shows the category screen: a toolbar, tabs and a pager with one image page per category. While
 * the view is created, setupViews binds the views, installs the toolbar and observes the category
 * list held by MainActivity's in-app manager. Each non-empty list builds a fresh pager adapter
 * holding an ImageListFragment per category and links the tabs to it. The pages call openImages to
 * open an image in ImagePaintFragment, passing the item as JSON. refreshCurrentPage forwards a
 * reward to the page on screen, and the category observer is removed in onStop and onDestroy.
 */
package com.pelvolio.colorbook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import model.Category;
import model.ImageItem;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.activities.MainActivity;
import com.pelvolio.colorbook.adapters.ViewPagerAdapter;
import com.pelvolio.colorbook.databinding.FragmentCategoryBinding;
import com.pelvolio.colorbook.view.CustomTabLayout;

import ui.CategoryPresenter;

import app.util.AppUtils;

import logging.Logger;

import java.util.List;

public class CategoryFragment
        extends BaseFragment
        implements CategoryPresenter,
                   TabLayout.OnTabSelectedListener {

    public Toolbar toolbar;
    public CustomTabLayout tabLayout;
    public MaterialTextView titleView;
    public ViewPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public FragmentCategoryBinding binding;
    /**
     * Kept in a field so that the exact instance passed to observe can later be passed to
     * removeObserver.
     */
    public Observer<List<Category>> categoriesObserver;

    /**
     * A null or empty list is ignored and leaves any existing pager as it is; each non-empty
     * delivery rebuilds the whole pager.
     */
    private void onCategoriesLoaded(List<Category> categories) {
        if (categories != null && !categories.isEmpty()) {
            Logger.debug("Categories Size: %s", categories.size());
            setupPager(categories);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    public void openImages(ImageItem item) {
        Bundle arguments = new Bundle();

        // The item travels as a JSON string under the "images" key, so ImagePaintFragment must
        // parse it back with the same converter format.
        arguments.putString("images", serializer.toJson(item));

        Fragment fragment = new ImagePaintFragment();
        fragment.setArguments(arguments);

        // Adding to the back stack lets Back return to this category screen.
        showFragment(fragment, R.id.fl_main_container, true);
    }

    public final void selectTitle() {
        titleView.setSelected(true);
    }

    public final void setupPager(List<Category> categories) {
        // The child fragment manager makes each page a child of this fragment, which is how
        // ImageListFragment reaches this fragment through requireParentFragment.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // The limit equals the category count, so all pages stay alive once created; with 4
        // categories a limit of 4 covers every page on either side.
        viewPager.setOffscreenPageLimit(categories.size());

        for (Category category : categories) {
            pagerAdapter.addFragment(ImageListFragment.newInstance(category), category.getName());
        }

        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);

        // Exposes this fragment to the layout's binding expressions, which can then call its
        // handlers such as onSettingsClick.
        binding.setCategory(this);

        View view = binding.getRoot();

        // Runs after inflation because bindViews reads its fields from the binding.
        setupViews();

        return view;
    }

    @Override
    public void onSettingsClick(View v) {
        // Drops taps that AppUtils counts as rapid repeats, so quick double taps do not push two
        // settings screens.
        if (AppUtils.isRapidClick()) {
            return;
        }

        soundPlayer.play();

        showFragment(new SettingsFragment(), R.id.fl_main_container, true);
    }

    /**
     * Removes the observer in case it is still attached when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        ((MainActivity) requireActivity())
                .getInAppManager()
                .getCategories()
                .removeObserver(categoriesObserver);

        super.onDestroy();
    }

    /**
     * The observer is owned by the activity's lifecycle, not this fragment's, so it must be
     * removed by hand or it would keep calling into a stopped fragment.
     */
    @Override
    public void onStop() {
        ((MainActivity) requireActivity())
                .getInAppManager()
                .getCategories()
                .removeObserver(categoriesObserver);

        super.onStop();
    }

    public final void setupViews() {
        bindViews();
        ((MainActivity) requireActivity()).setSupportActionBar(toolbar);
        // The toolbar shows its own title view, so the action bar's title stays hidden.
        ((MainActivity) requireActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        selectTitle();

        // The activity is the lifecycle owner here, so the observer outlives this fragment's view;
        // the manual removals in onStop and onDestroy depend on this field.
        categoriesObserver = this::onCategoriesLoaded;

        ((MainActivity) requireActivity())
                .getInAppManager()
                .getCategories()
                .observe(requireActivity(), categoriesObserver);

        tabLayout.addOnTabSelectedListener(this);
    }

    public final void bindViews() {
        toolbar = binding.toolbar;
        tabLayout = binding.tabLayout;
        titleView = binding.titleText;
        viewPager = binding.viewPager;
    }

    /**
     * Only a page that is an ImageListFragment gets the reward; getItem returns the adapter's
     * fragment at the current index.
     */
    public void refreshCurrentPage() {
        if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof ImageListFragment) {
            ((ImageListFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).applyReward();
        }
    }

    /**
     * The tab callbacks are empty; tab and page switching comes from setupWithViewPager.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) { }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }

}
