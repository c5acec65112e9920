package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the call card dialog; DEFAULT_VALUE is always zero as set in the static block.
 */
public abstract class DialogCallCardBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvConfirm;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameter order is content, image, confirm, which differs from the slot order used by the
   * subclass.
   */
  public DialogCallCardBinding(Object _bindingComponent, View _root,
      TextView content, ImageView image, TextView tvConfirm) {
    super(_bindingComponent, _root, 0);
    this.content = content;
    this.image = image;
    this.tvConfirm = tvConfirm;
  }
}
