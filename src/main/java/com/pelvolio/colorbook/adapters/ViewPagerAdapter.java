/*
 * Serves an ordered set of fragments and their tab titles to a ViewPager. addFragment appends to
 * two parallel lists, so fragments at index i pairs with titles at index i. Pages must be added
 * before the pager asks for them, since getCount is the size of the fragment list.
 */
package com.pelvolio.colorbook.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Call once per page, in display order; each call's index becomes that page's position.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * A page restored by the fragment manager replaces the new one in the list, so getItem gives the
     * page that is shown.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same index as getItem, so every fragment needs a title added alongside it.
        return titles.get(position);
    }
}
