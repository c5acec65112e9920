/*
 * Holds the views of a dialog with three stacked actions (confirm, allow and cancel), their
 * dividers, the title and content, and the listener bound to the actions. The subclass sets each
 * final view field once, and the 0 passed up means no observable fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDialogVerticalBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView allowButton;

  @NonNull
  public final View divideContent;

  @NonNull
  public final View divideConfirmButton;

  @NonNull
  public final View divideAllowButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  /**
   * Changed only through the subclass's setVariable, which sets bit 0x1 and schedules a rebind.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  public FragmentDialogVerticalBinding(Object _bindingComponent, View _root,
      TextView confirmButton, TextView allowButton, View divideContent,
      View divideConfirmButton, View divideAllowButton, TextView cancelButton, TextView contentView,
      TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.allowButton = allowButton;
    this.divideContent = divideContent;
    this.divideConfirmButton = divideConfirmButton;
    this.divideAllowButton = divideAllowButton;
    this.cancelButton = cancelButton;
    this.contentView = contentView;
    this.titleView = titleView;
  }
}
