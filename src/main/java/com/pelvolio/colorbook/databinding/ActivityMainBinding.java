/*
 * Holds typed references to the main activity layout's banner AdView and its FrameLayout
 * container. The generated Impl subclass supplies both from the inflated view tree.
 */
package com.pelvolio.colorbook.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout container;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.container = container;
  }
}
