/*
 * Declares the settings screen binding as a base class. It holds final references to the audio and
 * notification switches, the toolbar, a title and seven option labels, plus a bindable
 * SettingsActions view model. The subclass casts each view from the mapped layout and passes it
 * in. setViewModel is abstract so the subclass can flag a rebind.
 */
package com.pelvolio.colorbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import ui.SettingsActions;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial audioSwitch;

  @NonNull
  public final SwitchMaterial notificationSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView rateLabel;

  @NonNull
  public final MaterialTextView privacyLabel;

  @NonNull
  public final MaterialTextView termsLabel;

  @NonNull
  public final MaterialTextView feedbackLabel;

  @NonNull
  public final MaterialTextView shareAppLabel;

  @NonNull
  public final MaterialTextView moreAppsLabel;

  @NonNull
  public final MaterialTextView removeAdsLabel;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Null until setViewModel runs. The subclass reads it at bind time and gives null listeners
   * while it is null.
   */
  @Bindable
  public SettingsActions mViewModel;

  /**
   * Argument order must match the casts in the subclass constructor. The titleText field is filled
   * from the tvTitle argument, and toolbar from settingsToolbar.
   */
  public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial scAudio, SwitchMaterial scNotification, Toolbar settingsToolbar,
      MaterialTextView rateLabel, MaterialTextView privacyLabel, MaterialTextView termsLabel,
      MaterialTextView feedbackLabel, MaterialTextView shareAppLabel, MaterialTextView moreAppsLabel,
      MaterialTextView removeAdsLabel, MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSwitch = scAudio;
    this.notificationSwitch = scNotification;
    this.toolbar = settingsToolbar;
    this.rateLabel = rateLabel;
    this.privacyLabel = privacyLabel;
    this.termsLabel = termsLabel;
    this.feedbackLabel = feedbackLabel;
    this.shareAppLabel = shareAppLabel;
    this.moreAppsLabel = moreAppsLabel;
    this.removeAdsLabel = removeAdsLabel;
    this.titleText = tvTitle;
  }

  /**
   * Implementations store the view model, set dirty bit 0x1 and schedule a rebind that reattaches
   * the option listeners.
   */
  public abstract void setViewModel(@Nullable SettingsActions viewModel);
}
