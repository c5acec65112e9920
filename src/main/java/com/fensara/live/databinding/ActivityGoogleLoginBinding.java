/*
 * Declares handles for a layout's policy text and login view. The subclass fills both from its
 * mapped views and binds no variables.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGoogleLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView policyText;

  @NonNull
  public final View viewLogin;

  public ActivityGoogleLoginBinding(Object _bindingComponent, View _root, TextView policyText,
      View viewLogin) {
    // 0 observable fields, since nothing in this layout is bound.
    super(_bindingComponent, _root, 0);
    this.policyText = policyText;
    this.viewLogin = viewLogin;
  }
}
