/*
 * Exposes a dialog's LinearLayout root through ViewBinding; getRoot returns whatever rootView
 * currently holds.
 */
package com.pelvolio.colorbook.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
