/*
 * Holds the views of a two-button dialog layout together with the click listener bound to them.
 * The subclass sets every final view field once, through this constructor. Passing 0 to the base
 * constructor means no observable fields are tracked, so only variable changes cause rebinds.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDialogNormalBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View divider;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  /**
   * Set by the subclass's setVariable. A new value reaches the buttons only on the next
   * executeBindings.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  public FragmentDialogNormalBinding(Object _bindingComponent, View _root,
      TextView confirmButton, TextView cancelButton, View divider, View lineView,
      ConstraintLayout rootLayout, TextView contentView, TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.lineView = lineView;
    this.rootLayout = rootLayout;
    this.contentView = contentView;
    this.titleView = titleView;
  }
}
