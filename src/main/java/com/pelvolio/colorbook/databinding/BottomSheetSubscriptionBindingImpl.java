/*
 * Looks up the subscription bottom sheet's views after inflation. mapBindings fills a six-slot
 * array, with slot 0 the root and slots 1 to 5 the views listed in viewIds. The constructor casts
 * each slot to its type for the base class. invalidateAll marks the binding dirty and requests a
 * rebind, and executeBindings only clears the flag, since there are no variables.
 */
package com.pelvolio.colorbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.colorbook.R;

public class BottomSheetSubscriptionBindingImpl extends BottomSheetSubscriptionBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIds;
    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public BottomSheetSubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        // The count 6 must cover the root plus the highest slot in viewIds, here 5 + 1.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    public BottomSheetSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // Slots 4 and 5 are the cancel and subscribe buttons, 2 the free-trial text, 3 the charges
        // text and 1 the title, matching the ids registered in the static block.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[4], (AppCompatButton) bindings[5],
                (MaterialTextView) bindings[2], (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Maps each view id to its slot; there are no included layouts, so includes stays null.
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_bs_title, 1);
        viewIds.put(R.id.tv_bs_free_trial, 2);
        viewIds.put(R.id.tv_bs_subscription_charges, 3);
        viewIds.put(R.id.btn_bs_cancel, 4);
        viewIds.put(R.id.btn_bs_subscribe, 5);
    }
}
