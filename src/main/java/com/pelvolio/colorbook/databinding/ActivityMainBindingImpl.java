/*
 * Finds the views of the main activity layout and tracks whether a rebind is pending. The
 * two-argument constructor has mapBindings fill a three-slot array: slot 0 is the root, and
 * viewIds names the slots for the container and the banner. The views are then passed to the base
 * class. No variables are bound, so executeBindings only clears the dirty flags.
 */
package com.pelvolio.colorbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.pelvolio.colorbook.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIds;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll sets it to 1. Any
     * non-zero value means bindings are pending.
     */
    public long dirtyFlags = -1;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Slot indices follow viewIds: 2 is the ad banner and 1 is the container.
        super(bindingComponent, root, 0, (AdView) bindings[2], (FrameLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding tag is cleared once mapping is done, and setRootTag then attaches
        // this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method here reads and writes the flags under this lock, so different threads see
        // consistent values.
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.fl_main_container, 1);
        viewIds.put(R.id.ad_banner, 2);
    }
}
