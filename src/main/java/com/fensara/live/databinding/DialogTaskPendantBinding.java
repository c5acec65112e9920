/*
 * Abstract ViewDataBinding base that keeps final references to a root ConstraintLayout and an
 * ImageView, both handed in through its constructor.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogTaskPendantBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  public DialogTaskPendantBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView closeButton) {
    // The 0 matches LOCAL_FIELD_COUNT, so no observable local fields are registered with the base
    // class.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
  }

  @NonNull
  public static DialogTaskPendantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogTaskPendantBinding>inflateInternal(inflater, com.mingu.live.R.layout.dialog_task_pendant, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTaskPendantBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogTaskPendantBinding>inflateInternal(inflater, com.mingu.live.R.layout.dialog_task_pendant, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogTaskPendantBinding bind(@NonNull View view) {
    return (DialogTaskPendantBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.dialog_task_pendant);
  }
}
