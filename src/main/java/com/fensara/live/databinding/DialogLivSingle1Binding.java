/*
 * Abstract data binding base for a layout with a ConstraintLayout root, a confirm text and a
 * content text. Static factories inflate or bind that layout with the default binding component.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLivSingle1Binding extends ViewDataBinding {
  public static final int variantIndex = 0;

  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvContent;

  public DialogLivSingle1Binding(Object _bindingComponent, View _root,
      ConstraintLayout dialogRoot, TextView btnConfirm, TextView tvContent) {
    // Zero observed fields. The three views are stored once and never reassigned.
    super(_bindingComponent, _root, 0);
    this.dialogRoot = dialogRoot;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogLivSingle1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into the given parent. When attachToRoot is false, the parent only supplies layout
    // params.
    return ViewDataBinding.<DialogLivSingle1Binding>inflateInternal(inflater, com.mingu.live.R.layout._dialog_liv_single_1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLivSingle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<DialogLivSingle1Binding>inflateInternal(inflater, com.mingu.live.R.layout._dialog_liv_single_1, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLivSingle1Binding bind(@NonNull View view) {
    // Binds an already inflated view of this layout. The cast assumes the default mapper returns
    // this type.
    return (DialogLivSingle1Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._dialog_liv_single_1);
  }
}
