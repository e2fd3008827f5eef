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

/**
 * Holds the settings screen's views and the bound SettingsActions.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial audioSwitch;

  @NonNull
  public final SwitchMaterial notificationSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView labelN;

  @NonNull
  public final MaterialTextView labelO;

  @NonNull
  public final MaterialTextView labelP;

  @NonNull
  public final MaterialTextView labelQ;

  @NonNull
  public final MaterialTextView labelR;

  @NonNull
  public final MaterialTextView labelS;

  @NonNull
  public final MaterialTextView labelT;

  @NonNull
  public final MaterialTextView labelU;

  @Bindable
  public SettingsActions mViewModel;

  /**
   * Argument order must match the casts in the subclass constructor. The labelU field is filled
   * from the tvTitle argument, and toolbar from settingsToolbar.
   */
  public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial scAudio, SwitchMaterial scNotification, Toolbar settingsToolbar,
      MaterialTextView labelN, MaterialTextView labelO, MaterialTextView labelP,
      MaterialTextView labelQ, MaterialTextView labelR, MaterialTextView labelS,
      MaterialTextView labelT, MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSwitch = scAudio;
    this.notificationSwitch = scNotification;
    this.toolbar = settingsToolbar;
    this.labelN = labelN;
    this.labelO = labelO;
    this.labelP = labelP;
    this.labelQ = labelQ;
    this.labelR = labelR;
    this.labelS = labelS;
    this.labelT = labelT;
    this.labelU = tvTitle;
  }

  /**
   * Passing null removes the label click listeners on the next bind.
   */
  public abstract void setViewModel(@Nullable SettingsActions viewModel);
}
