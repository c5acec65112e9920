/*
 * Abstract base holding three TextViews and one plain View, each non-null and assigned once in the
 * constructor. Zero observed fields go to ViewDataBinding, and the Impl fills all four from slots
 * found by id.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AnchorMingliveDialogConnectSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvConnectStatusLabel;

  @NonNull
  public final TextView tvLimitOnGuestCall;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vEmpty;
  @NonNull
  public final android.widget.TextView tvRestrictionsLabel;
  @NonNull
  public final android.widget.TextView tvToggleLabel;

  public AnchorMingliveDialogConnectSettingsBinding(Object _bindingComponent, View _root,
      TextView tvConnectStatusLabel, TextView tvLimitOnGuestCall, TextView tvTitle, View vEmpty, android.widget.TextView tvRestrictionsLabel, android.widget.TextView tvToggleLabel) {
    super(_bindingComponent, _root, 0);
    this.tvConnectStatusLabel = tvConnectStatusLabel;
    this.tvLimitOnGuestCall = tvLimitOnGuestCall;
    this.tvTitle = tvTitle;
    this.vEmpty = vEmpty;
    this.tvRestrictionsLabel = tvRestrictionsLabel;
    this.tvToggleLabel = tvToggleLabel;
  }
}
