/*
 * Implements the paint screen binding on top of the base class's view fields. The constructor maps
 * the inflated tree into fourteen slots, casts them into fields and calls invalidateAll.
 * setViewModel and invalidateAll each set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits and, if any was set, hands every clickable view
 * either a listener bound to the current view model or null. Listener objects live in fields and
 * are reused, so a new view model only replaces the value they forward to.
 */
package com.pelvolio.colorbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.colorbook.R;

import ui.ImagePaintActions;

/**
 * Binds ImagePaintActions to seven clickable views: the save button and the color, undo, erase,
 * reset, pick and share labels.
 */
public class FragmentImagePaintBindingImpl extends FragmentImagePaintBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id go to fixed slots 8 to 13. Slots 0 to 7 hold the root, the save
     * button and the six labels, which the constructor casts by number.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_image_paint, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.civ_canvas, 10);
        sViewsWithIds.put(R.id.ll_color_box, 11);
        sViewsWithIds.put(R.id.iv_selected_color, 12);
        sViewsWithIds.put(R.id.rv_color_palette, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView saveButtonView;
    // OnClickListener
    public ImagePaintClickListenerB mEraseClick;
    /**
     * Each listener field, like mEraseClick above, starts null, is created on the first bind with
     * a non-null view model and is then reused.
     */
    public ImagePaintClickListenerC mPickColorToggle;
    public ImagePaintClickListenerD mColorButtonClick;
    public ImagePaintClickListenerE mUndoClick;
    public ImagePaintClickListenerF mResetClick;
    public ImagePaintClickListenerG mShareClick;
    public ImagePaintClickListenerA mSaveClick;

    public FragmentImagePaintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must be one more than the highest slot used: 13 + 1 = 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at that slot, or construction fails with
     * ClassCastException. Casts follow slot numbers, not field order; for example,
     * eraseLabel is slot 2 and colorLabel is slot 5.
     */
    public FragmentImagePaintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelvolio.colorbook.photoview.ColourImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags the bound views carried for slot mapping, once their references are held
        // in fields.
        this.rootLayout.setTag(null);
        this.saveButtonView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.saveButtonView.setTag(null);
        this.colorLabel.setTag(null);
        this.undoLabel.setTag(null);
        this.eraseLabel.setTag(null);
        this.resetLabel.setTag(null);
        this.pickColorLabel.setTag(null);
        this.shareLabel.setTag(null);
        // Stores this binding on the root view so it can be found from the view later, for example
        // by DataBindingUtil.getBinding.
        setRootTag(root);
        // Marks the bindings dirty so the first rebind sets the click listeners even if
        // setViewModel is never called; with no view model they are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing any pending bits; 0x2 alone still passes the 0x3
            // test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of binding at once, so several changes made before it
        // runs share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the flags, and again after each
        // setViewModel or invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable, the same id sent to notifyPropertyChanged. Any other id
        // leaves the binding unchanged and returns false.
        if (1 == variableId) {
            setViewModel((ImagePaintActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ImagePaintActions ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 0x1 so a pending invalidateAll bit survives; right after construction the
            // flags become 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (local field count 0), so no field change calls for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a setViewModel arriving during this pass
        // sets fresh bits and requests its own rebind instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every listener below wraps the same view model.
        ImagePaintActions viewModel = mViewModel;
        // Each listener exists only when a bit was set and the view model is non-null; otherwise
        // the expression gives null. Example: flags 0x2 with no view model give seven nulls, which
        // clear any earlier listeners below.
        android.view.View.OnClickListener shareLabelListener =
            (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ?
            (   ((mShareClick == null) ? (mShareClick = 
                    new ImagePaintClickListenerG()
                ) : mShareClick).setValue(viewModel)
            )
            : null;
        android.view.View.OnClickListener saveButtonListener =
            (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ?
            (   ((mSaveClick == null) ? (mSaveClick = 
                    new ImagePaintClickListenerA()
                ) : mSaveClick).setValue(viewModel)
            )
            : null;
        android.view.View.OnClickListener eraseLabelListener =
            (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ?
            (   ((mEraseClick == null) ? (mEraseClick =
                    new ImagePaintClickListenerB()
                ) : mEraseClick).setValue(viewModel)
            )
            : null;
        android.view.View.OnClickListener pickColorLabelListener =
            (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ?
            (   ((mPickColorToggle == null) ? (mPickColorToggle =
                    new ImagePaintClickListenerC()
                ) : mPickColorToggle).setValue(viewModel)
            )
            : null;
        android.view.View.OnClickListener undoLabelListener =
            (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ?
            (   ((mUndoClick == null) ? (mUndoClick =
                    new ImagePaintClickListenerE()
                ) : mUndoClick).setValue(viewModel)
            )
            : null;
        android.view.View.OnClickListener resetLabelListener =
            (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ?
            (   ((mResetClick == null) ? (mResetClick =
                    new ImagePaintClickListenerF()
                ) : mResetClick).setValue(viewModel)
            )
            : null;
        android.view.View.OnClickListener colorLabelListener =
            (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ?
            (   ((mColorButtonClick == null) ? (mColorButtonClick =
                    new ImagePaintClickListenerD()
                ) : mColorButtonClick).setValue(viewModel)
            )
            : null;

        // With flags 0 nothing is reassigned and the views keep their current listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.saveButtonView.setOnClickListener(saveButtonListener);
            this.colorLabel.setOnClickListener(colorLabelListener);
            this.undoLabel.setOnClickListener(undoLabelListener);
            this.eraseLabel.setOnClickListener(eraseLabelListener);
            this.resetLabel.setOnClickListener(resetLabelListener);
            this.pickColorLabel.setOnClickListener(pickColorLabelListener);
            this.shareLabel.setOnClickListener(shareLabelListener);
        }
    }
    // Listener Stub Implementations
    public static class ImagePaintClickListenerA implements android.view.View.OnClickListener{
        public ImagePaintActions value;
        /**
         * Returning null for a null value lets the caller's expression yield no listener;
         * otherwise it returns this, ready for setOnClickListener. This class is attached to the
         * save button.
         */
        public ImagePaintClickListenerA setValue(ImagePaintActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings attaches this listener only after setValue with a non-null view
            // model, so value is set when a click arrives.
            this.value.onSaveClick(arg0); 
        }
    }
    /**
     * Same pattern as ImagePaintClickListenerA; executeBindings attaches it to eraseLabel.
     */
    public static class ImagePaintClickListenerB implements android.view.View.OnClickListener{
        public ImagePaintActions value;
        public ImagePaintClickListenerB setValue(ImagePaintActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEraseClick(arg0); 
        }
    }
    /**
     * Same pattern; executeBindings attaches it to pickColorLabel.
     */
    public static class ImagePaintClickListenerC implements android.view.View.OnClickListener{
        public ImagePaintActions value;
        public ImagePaintClickListenerC setValue(ImagePaintActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPickColorToggle(arg0); 
        }
    }
    /**
     * Same pattern; executeBindings attaches it to colorLabel.
     */
    public static class ImagePaintClickListenerD implements android.view.View.OnClickListener{
        public ImagePaintActions value;
        public ImagePaintClickListenerD setValue(ImagePaintActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onColorButtonClick(arg0); 
        }
    }
    /**
     * Same pattern; executeBindings attaches it to undoLabel.
     */
    public static class ImagePaintClickListenerE implements android.view.View.OnClickListener{
        public ImagePaintActions value;
        public ImagePaintClickListenerE setValue(ImagePaintActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUndoClick(arg0); 
        }
    }
    /**
     * Same pattern; executeBindings attaches it to resetLabel.
     */
    public static class ImagePaintClickListenerF implements android.view.View.OnClickListener{
        public ImagePaintActions value;
        public ImagePaintClickListenerF setValue(ImagePaintActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onResetClick(arg0); 
        }
    }
    /**
     * Same pattern; executeBindings attaches it to shareLabel.
     */
    public static class ImagePaintClickListenerG implements android.view.View.OnClickListener{
        public ImagePaintActions value;
        public ImagePaintClickListenerG setValue(ImagePaintActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
