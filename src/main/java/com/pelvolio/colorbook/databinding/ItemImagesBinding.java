/*
 * Declares the image list item binding. It holds final references to an image view, a layer view
 * and a type label, and declares an abstract setImage for an ImageItem.
 */
package com.pelvolio.colorbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import model.ImageItem;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemImagesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView layerView;

  @NonNull
  public final MaterialTextView imageTypeText;

  /**
   * ivImage, ivLayer and tvImageType fill imageView, layerView and imageTypeText, in that order.
   */
  public ItemImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivImage, AppCompatImageView ivLayer, MaterialTextView tvImageType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = ivImage;
    this.layerView = ivLayer;
    this.imageTypeText = tvImageType;
  }

  /**
   * Implemented by the subclass, whose setVariable routes variable id 2 here.
   */
  public abstract void setImage(@Nullable ImageItem image);
}
