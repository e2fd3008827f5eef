/*
 * Declares the paint screen's binding as a base class. It keeps final references to the canvas,
 * the selected-color view, the palette list, the toolbar and seven text labels, plus a bindable
 * ImagePaintActions view model. The subclass resolves every view from the inflated layout and
 * hands it to this constructor, which assigns each field once. setViewModel is abstract so the
 * subclass can mark its bindings dirty and reattach click listeners.
 */
package com.pelvolio.colorbook.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.colorbook.photoview.ColourImageView;

import ui.ImagePaintActions;

public abstract class FragmentImagePaintBinding extends ViewDataBinding {
  @NonNull
  public final ColourImageView canvas;

  @NonNull
  public final AppCompatImageView selectedColorView;

  @NonNull
  public final RecyclerView colorPalette;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView colorLabel;

  @NonNull
  public final MaterialTextView undoLabel;

  @NonNull
  public final MaterialTextView eraseLabel;

  @NonNull
  public final MaterialTextView resetLabel;

  @NonNull
  public final MaterialTextView pickColorLabel;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView shareLabel;

  /**
   * Null until setViewModel runs. The subclass reads it when bindings execute and attaches no
   * listeners while it is null.
   */
  @Bindable
  public ImagePaintActions mViewModel;

  /**
   * Argument order must match the casts in the subclass constructor; toolbarImagePaint fills the
   * toolbar field.
   */
  public FragmentImagePaintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColourImageView canvas, AppCompatImageView selectedColorView, LinearLayout llColorBox,
      RecyclerView colorPalette, Toolbar toolbarImagePaint, MaterialTextView colorLabel,
      MaterialTextView undoLabel, MaterialTextView eraseLabel, MaterialTextView resetLabel,
      MaterialTextView pickColorLabel, MaterialTextView titleText, MaterialTextView shareLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.canvas = canvas;
    this.selectedColorView = selectedColorView;
    this.colorPalette = colorPalette;
    this.toolbar = toolbarImagePaint;
    this.colorLabel = colorLabel;
    this.undoLabel = undoLabel;
    this.eraseLabel = eraseLabel;
    this.resetLabel = resetLabel;
    this.pickColorLabel = pickColorLabel;
    this.titleText = titleText;
    this.shareLabel = shareLabel;
  }

  public abstract void setViewModel(@Nullable ImagePaintActions viewModel);
}
