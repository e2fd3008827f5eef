/*
 * Declares the palette item binding, whose only view is an AppCompatButton that the subclass takes
 * from the layout root; it declares no variables.
 */
package com.pelvolio.colorbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ItemColorPaletteBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton colorButton;

  public ItemColorPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton colorButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorButton = colorButton;
  }
}
