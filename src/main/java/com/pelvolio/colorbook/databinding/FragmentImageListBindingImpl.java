/*
 * Maps the image-list layout's views into a six-slot array with mapBindings, where slot 0 is the
 * root and slots 1 to 5 are the ids in viewIds. The views are cast and passed to the base class.
 * There are no variables or observed fields, so after the constructor's invalidateAll the only
 * binding work is clearing dirtyFlags in executeBindings.
 */
package com.pelvolio.colorbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.colorbook.R;

public class FragmentImageListBindingImpl extends FragmentImageListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIds;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1; hasPendingBindings reports true
     * while it is non-zero.
     */
    public long dirtyFlags = -1;

    public FragmentImageListBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    public FragmentImageListBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // Slot 3 is the empty view, 2 the RecyclerView, 1 the SwipeRefreshLayout, 5 the message
        // text and 4 the title text. A slot whose view does not match its cast throws
        // ClassCastException when the binding is created.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[1], (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[4]);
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
        includes = null;
        viewIds = new SparseIntArray();
        // The slot numbers here are the indices the constructor reads. Adding a view needs an id
        // entry here, a higher count in mapBindings and a new constructor argument.
        viewIds.put(R.id.srl_images, 1);
        viewIds.put(R.id.rv_images, 2);
        viewIds.put(R.id.ll_empty_view, 3);
        viewIds.put(R.id.tv_empty_view_title, 4);
        viewIds.put(R.id.tv_empty_view_message, 5);
    }
}
