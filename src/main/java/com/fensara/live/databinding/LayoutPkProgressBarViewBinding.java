/*
 * Abstract data-binding base for a two-segment layout. The generated subclass hands in the left
 * and right views, and these fields stay fixed after construction.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutPkProgressBarViewBinding extends ViewDataBinding {
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  public LayoutPkProgressBarViewBinding(Object _bindingComponent, View _root, View viewLeft,
      View viewRight) {
    super(_bindingComponent, _root, 0);
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

}
