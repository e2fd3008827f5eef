/*
 * Gives typed access to the subscription bottom sheet's views: cancel and subscribe buttons plus
 * the free-trial, charges and title texts. The concrete Impl looks each one up in the inflated
 * layout and passes it through this constructor, which stores them in fixed fields.
 */
package com.pelvolio.colorbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class BottomSheetSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton subscribeButton;

  @NonNull
  public final MaterialTextView freeTrialText;

  @NonNull
  public final MaterialTextView chargesText;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Argument order is cancel, subscribe, free trial, charges, title. The Impl casts its binding
   * slots in this same order, so changing one list means changing the other.
   */
  public BottomSheetSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton cancelButton, AppCompatButton subscribeButton,
      MaterialTextView freeTrialText, MaterialTextView chargesText,
      MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.subscribeButton = subscribeButton;
    this.freeTrialText = freeTrialText;
    this.chargesText = chargesText;
    this.titleText = titleText;
  }
}
