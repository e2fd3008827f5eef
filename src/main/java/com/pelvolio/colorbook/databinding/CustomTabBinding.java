/*
 * Wraps a custom tab whose whole layout is one MaterialTextView; getRoot returns rootView as
 * assigned, which is null until something sets it.
 */
package com.pelvolio.colorbook.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class CustomTabBinding implements ViewBinding {
  @NonNull
  public MaterialTextView rootView;

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }
}
