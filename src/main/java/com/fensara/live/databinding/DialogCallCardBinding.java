package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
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

  @NonNull
  public static DialogCallCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogCallCardBinding>inflateInternal(inflater, com.mingu.live.R.layout._dialog_call_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogCallCardBinding>inflateInternal(inflater, com.mingu.live.R.layout._dialog_call_card, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogCallCardBinding bind(@NonNull View view) {
    return (DialogCallCardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._dialog_call_card);
  }
}
