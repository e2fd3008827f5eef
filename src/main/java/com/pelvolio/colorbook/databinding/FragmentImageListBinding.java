/*
 * Typed handles for the image-list screen: a swipe-to-refresh container around a RecyclerView, and
 * an empty-state layout with title and message texts. The Impl subclass looks these up and passes
 * them to this constructor, which only stores them.
 */
package com.pelvolio.colorbook.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentImageListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialTextView emptyMessageText;

  @NonNull
  public final MaterialTextView emptyTitleText;

  /**
   * The message text comes before the title text in this argument list, and the Impl passes slot 5
   * (message) then slot 4 (title) to match.
   */
  public FragmentImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      MaterialTextView emptyMessageText, MaterialTextView emptyTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.emptyMessageText = emptyMessageText;
    this.emptyTitleText = emptyTitleText;
  }
}
