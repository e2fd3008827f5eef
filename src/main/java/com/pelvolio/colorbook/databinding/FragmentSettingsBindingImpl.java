/*
 * Implements the settings screen binding on top of the base class's view fields. The constructor
 * maps the inflated tree into twelve slots, casts them into fields and calls invalidateAll.
 * setViewModel and invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings
 * takes and clears those bits and, when any was set, gives each option label a listener bound to
 * the current SettingsActions or null. Each listener forwards the clicked view to one action
 * method.
 */
package com.pelvolio.colorbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.colorbook.R;

import ui.SettingsActions;

/**
 * Binds SettingsActions to the seven option labels, rate to remove ads. The switches, the toolbar
 * and titleText get no listener here.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id take slots 8 to 11. Slots 0 to 7 hold the root and the seven
     * option labels, cast by number in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_settings, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.sc_audio, 10);
        sViewsWithIds.put(R.id.sc_notification, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // OnClickListener
    public SettingsClickListenerB mPrivacyClick;
    /**
     * Each listener field, like mPrivacyClick above, stays null until the first bind with a
     * non-null view model creates it.
     */
    public SettingsClickListenerC mRateClick;
    public SettingsClickListenerD mFeedbackClick;
    public SettingsClickListenerE mMoreAppsClick;
    public SettingsClickListenerF mRemoveAdsClick;
    public SettingsClickListenerG mTermsClick;
    public SettingsClickListenerA mShareAppClick;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: one more than the highest slot used, 11 + 1 = 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow slot numbers, not field order. For example, moreAppsLabel is slot 1 and
     * rateLabel is slot 3; a wrong slot fails with ClassCastException or binds the wrong view.
     */
    public FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[10]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags the root and labels carried for slot mapping; the views found by id in
        // slots 8 to 11 are not touched.
        this.rootLayout.setTag(null);
        this.rateLabel.setTag(null);
        this.privacyLabel.setTag(null);
        this.termsLabel.setTag(null);
        this.feedbackLabel.setTag(null);
        this.shareAppLabel.setTag(null);
        this.moreAppsLabel.setTag(null);
        this.removeAdsLabel.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks everything dirty so the first rebind runs even without setViewModel; until a view
        // model is set the labels get null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 outright, so any earlier 0x1 bit is dropped; 0x2 alone still passes the
            // 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        // Defers the work to executeBindings, so repeated calls before it runs lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until the first executeBindings, and again after each
            // setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model. For other ids nothing is stored, and false tells the
        // caller the variable was not taken.
        if (1 == variableId) {
            setViewModel((SettingsActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsActions ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs rather than assigns, so a pending 0x2 bit survives; for example 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 1 as setVariable when notifying callbacks registered on this binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this reports that no
        // rebind is needed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and zeroed under one lock, so bits set by a setViewModel during this pass stay
            // for the rebind it requests.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all seven listeners wrap the same view model.
        SettingsActions viewModel = mViewModel;
        // Listener objects are reused across binds, and a null view model gives null listeners.
        android.view.View.OnClickListener privacyLabelListener =
            (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ?
            (   ((mPrivacyClick == null) ? (mPrivacyClick = 
                    new SettingsClickListenerB()
                ) : mPrivacyClick).setValue(viewModel)
            )
            : null;
        // Example: starting from 0, setViewModel(null) leaves 0x1, so the test passes. But
        // viewModel is null, so this and every other listener is null.
        android.view.View.OnClickListener termsLabelListener =
            (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ?
            (   ((mTermsClick == null) ? (mTermsClick = 
                    new SettingsClickListenerG()
                ) : mTermsClick).setValue(viewModel)
            )
            : null;
        android.view.View.OnClickListener rateLabelListener =
            (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ?
            (   ((mRateClick == null) ? (mRateClick =
                    new SettingsClickListenerC()
                ) : mRateClick).setValue(viewModel)
            )
            : null;
        android.view.View.OnClickListener feedbackLabelListener =
            (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ?
            (   ((mFeedbackClick == null) ? (mFeedbackClick =
                    new SettingsClickListenerD()
                ) : mFeedbackClick).setValue(viewModel)
            )
            : null;
        android.view.View.OnClickListener moreAppsLabelListener =
            (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ?
            (   ((mMoreAppsClick == null) ? (mMoreAppsClick =
                    new SettingsClickListenerE()
                ) : mMoreAppsClick).setValue(viewModel)
            )
            : null;
        android.view.View.OnClickListener removeAdsLabelListener =
            (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ?
            (   ((mRemoveAdsClick == null) ? (mRemoveAdsClick =
                    new SettingsClickListenerF()
                ) : mRemoveAdsClick).setValue(viewModel)
            )
            : null;
        android.view.View.OnClickListener shareAppLabelListener =
            (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) ?
            (   ((mShareAppClick == null) ? (mShareAppClick =
                    new SettingsClickListenerA()
                ) : mShareAppClick).setValue(viewModel)
            )
            : null;

        // Only reassigns when a bit was set; a null listener removes the label's earlier one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rateLabel.setOnClickListener(rateLabelListener);
            this.privacyLabel.setOnClickListener(privacyLabelListener);
            this.termsLabel.setOnClickListener(termsLabelListener);
            this.feedbackLabel.setOnClickListener(feedbackLabelListener);
            this.shareAppLabel.setOnClickListener(shareAppLabelListener);
            this.moreAppsLabel.setOnClickListener(moreAppsLabelListener);
            this.removeAdsLabel.setOnClickListener(removeAdsLabelListener);
        }
    }
    // Listener Stub Implementations
    public static class SettingsClickListenerA implements android.view.View.OnClickListener{
        public SettingsActions value;
        /**
         * Returning null for a null value keeps the caller's result null; otherwise it returns
         * this, ready for setOnClickListener. SettingsClickListenerA is attached to shareAppLabel.
         */
        public SettingsClickListenerA setValue(SettingsActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is set whenever executeBindings has attached this listener, since it only
            // calls setValue with a non-null view model.
            this.value.onShareAppClick(arg0); 
        }
    }
    /**
     * Same pattern; attached to privacyLabel.
     */
    public static class SettingsClickListenerB implements android.view.View.OnClickListener{
        public SettingsActions value;
        public SettingsClickListenerB setValue(SettingsActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrivacyClick(arg0); 
        }
    }
    /**
     * Same pattern; attached to rateLabel.
     */
    public static class SettingsClickListenerC implements android.view.View.OnClickListener{
        public SettingsActions value;
        public SettingsClickListenerC setValue(SettingsActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRateClick(arg0); 
        }
    }
    /**
     * Same pattern; attached to feedbackLabel.
     */
    public static class SettingsClickListenerD implements android.view.View.OnClickListener{
        public SettingsActions value;
        public SettingsClickListenerD setValue(SettingsActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFeedbackClick(arg0); 
        }
    }
    /**
     * Same pattern; attached to moreAppsLabel.
     */
    public static class SettingsClickListenerE implements android.view.View.OnClickListener{
        public SettingsActions value;
        public SettingsClickListenerE setValue(SettingsActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMoreAppsClick(arg0); 
        }
    }
    /**
     * Same pattern; attached to removeAdsLabel.
     */
    public static class SettingsClickListenerF implements android.view.View.OnClickListener{
        public SettingsActions value;
        public SettingsClickListenerF setValue(SettingsActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRemoveAdsClick(arg0); 
        }
    }
    /**
     * Same pattern; attached to termsLabel.
     */
    public static class SettingsClickListenerG implements android.view.View.OnClickListener{
        public SettingsActions value;
        public SettingsClickListenerG setValue(SettingsActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTermsClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
