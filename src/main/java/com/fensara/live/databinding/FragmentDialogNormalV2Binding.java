/*
 * Holds the title, content, confirm and cancel views of a dialog layout plus its click listener,
 * with no divider views. The subclass supplies every view once, and the 0 passed up means no
 * observable fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDialogNormalV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  /**
   * Only changed through the subclass's setVariable, which also marks the binding dirty.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  public FragmentDialogNormalV2Binding(Object _bindingComponent, View _root,
      TextView confirmButton, TextView cancelButton, ConstraintLayout rootLayout,
      TextView contentView, TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.rootLayout = rootLayout;
    this.contentView = contentView;
    this.titleView = titleView;
  }
}
