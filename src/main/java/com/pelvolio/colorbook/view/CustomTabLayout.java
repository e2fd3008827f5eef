package com.pelvolio.colorbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.databinding.CustomTabBinding;

/**
 * The category tabs. Every tab, however it is added (setupWithViewPager adds one per pager page
 * with the page title), shows its text in the app's own custom_tab view.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(@NonNull Context context) {
        super(context);
    }

    public CustomTabLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** All the other addTab variants and setupWithViewPager come through here. */
    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        CustomTabBinding tabBinding = new CustomTabBinding();
        tabBinding.rootView = (MaterialTextView) LayoutInflater.from(getContext())
                .inflate(R.layout.custom_tab, this, false);
        tabBinding.getRoot().setText(tab.getText());
        tab.setCustomView(tabBinding.getRoot());
        super.addTab(tab, position, setSelected);
    }
}
