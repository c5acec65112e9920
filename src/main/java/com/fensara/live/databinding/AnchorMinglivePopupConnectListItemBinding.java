/*
 * Abstract base that stores the non-null tvPreempt TextView from its constructor and passes zero
 * observed fields to ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AnchorMinglivePopupConnectListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPreempt;

  public AnchorMinglivePopupConnectListItemBinding(Object _bindingComponent, View _root,
      TextView tvPreempt) {
    super(_bindingComponent, _root, 0);
    this.tvPreempt = tvPreempt;
  }
}
