/*
 * Base binding type for the splash layout; it adds no view fields, so only the root view is
 * reachable.
 */
package com.pelvolio.colorbook.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {

  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
