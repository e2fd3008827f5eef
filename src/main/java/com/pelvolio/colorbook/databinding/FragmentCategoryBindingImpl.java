/*
 * Binds the category screen's views and its one variable, a CategoryPresenter. setCategory, called
 * directly or through setVariable with id 1, stores the presenter, sets dirty bit 0x1 and requests
 * a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock.
 * If either bit was set, it gives the settings icon a click listener that calls the presenter's
 * onSettingsClick, or removes the listener when the presenter is null.
 */
package com.pelvolio.colorbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.view.CustomTabLayout;

import ui.CategoryPresenter;

public class FragmentCategoryBindingImpl extends FragmentCategoryBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIds;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Created on the first bind with a presenter and reused afterwards; each rebind only swaps the
     * presenter it forwards to.
     */
    public CategoryClickListener clickListener;
    @NonNull
    public final AppCompatImageView iconView;
    /**
     * Bit 0x1 means the category changed and bit 0x2 means full invalidation. The initial -1 keeps
     * both set until the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    public FragmentCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    public FragmentCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        super(bindingComponent, root, 0, (CustomTabLayout) bindings[4], (Toolbar) bindings[2],
                (MaterialTextView) bindings[3], (ViewPager) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 has no entry in viewIds, so mapBindings finds the icon by its binding tag, which
        // is cleared here just like the root's.
        this.iconView = (AppCompatImageView) bindings[1];
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the category variable's id, the same one setCategory passes to
        // notifyPropertyChanged. Any other id is refused with false.
        if (1 == variableId) {
            setCategory((CategoryPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable CategoryPresenter category) {
        this.category = category;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that category changed before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and reset inside the lock, so a setCategory that arrives during this
        // pass marks a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryPresenter category = this.category;
        CategoryClickListener categoryClickListenerAndroidViewViewOnClickListener = null;

        // 0x3 tests both bits: flags of 0x2 after invalidateAll or 0x1 after setCategory both
        // rebind the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (category != null) {
                if (this.clickListener == null) {
                    this.clickListener = new CategoryClickListener();
                }
                categoryClickListenerAndroidViewViewOnClickListener
                        = this.clickListener;
                categoryClickListenerAndroidViewViewOnClickListener = categoryClickListenerAndroidViewViewOnClickListener
                        .withCategory(category);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener clears any click handler, so with no presenter a tap on the icon
            // does nothing.
            this.iconView.setOnClickListener(categoryClickListenerAndroidViewViewOnClickListener);
        }
    }

    public static class CategoryClickListener implements android.view.View.OnClickListener {
        public CategoryPresenter category;

        /**
         * Returns null for a null presenter so the caller attaches no click listener.
         */
        public CategoryClickListener withCategory(CategoryPresenter category) {
            this.category = category;
            return (category == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Needs a non-null category; executeBindings only attaches this listener after
            // withCategory has received one.
            category.onSettingsClick(arg0);
        }
    }

    static {
        // The root (slot 0) and the icon (slot 1) are not listed; only views found by id appear
        // here.
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar_main, 2);
        viewIds.put(R.id.tv_title, 3);
        viewIds.put(R.id.tl_category, 4);
        viewIds.put(R.id.vp_category, 5);
    }
}
