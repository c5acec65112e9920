/*
 * A ViewBinding whose getRoot returns null; it keeps no views or state.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AnchorMingliveDialogConnectConfirmBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
