/*
 * Holds a dialog layout's background view and its confirm and cancel views, both of which are
 * StateTextView. It also holds the click listener bound to those two views. Passing 0 to the base
 * constructor means no observable fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.widget.StateTextView;

public abstract class FragmentDialogUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final StateTextView confirmButton;

  @NonNull
  public final StateTextView cancelButton;

  @Bindable
  public View.OnClickListener mClickListener;

  public FragmentDialogUpgradeBinding(Object _bindingComponent, View _root,
      View backgroundView, StateTextView confirmButton, StateTextView cancelButton) {
    super(_bindingComponent, _root, 0);
    this.backgroundView = backgroundView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }
}
