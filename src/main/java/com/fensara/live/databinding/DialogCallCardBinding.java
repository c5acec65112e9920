/*
 * Gives the call card dialog layout a data binding type. Both inflate overloads and bind go
 * through ViewDataBinding with the default component and the _dialog_call_card layout, and return
 * the binding the library creates for that layout. The class has no variables. DEFAULT_VALUE is
 * fixed at zero by its static block.
 */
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

public abstract class DialogCallCardBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView confirmText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameter order is contentText, imageView, confirm, which differs from the slot order used by the
   * subclass.
   */
  public DialogCallCardBinding(Object _bindingComponent, View _root,
      TextView contentText, ImageView imageView, TextView confirmText) {
    // Zero local fields, so this binding watches no observable fields.
    super(_bindingComponent, _root, 0);
    this.contentText = contentText;
    this.imageView = imageView;
    this.confirmText = confirmText;
  }

  @NonNull
  public static DialogCallCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogCallCardBinding>inflateInternal(inflater, com.mingu.live.R.layout._dialog_call_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCallCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attachment.
    return ViewDataBinding.<DialogCallCardBinding>inflateInternal(inflater, com.mingu.live.R.layout._dialog_call_card, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogCallCardBinding bind(@NonNull View view) {
    return (DialogCallCardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._dialog_call_card);
  }
}
