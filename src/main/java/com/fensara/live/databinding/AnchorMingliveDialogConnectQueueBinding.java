/*
 * Abstract base holding tvInvite and the plain View vEmpty, both non-null and fixed in the
 * constructor. It passes zero observed fields to ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AnchorMingliveDialogConnectQueueBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final View vEmpty;

  public AnchorMingliveDialogConnectQueueBinding(Object _bindingComponent, View _root,
      TextView tvInvite, View vEmpty) {
    super(_bindingComponent, _root, 0);
    this.tvInvite = tvInvite;
    this.vEmpty = vEmpty;
  }
}
