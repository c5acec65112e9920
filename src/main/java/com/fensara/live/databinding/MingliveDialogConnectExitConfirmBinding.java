/*
 * A field-free ViewBinding implementation whose single method, getRoot, returns null on every
 * call.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MingliveDialogConnectExitConfirmBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
