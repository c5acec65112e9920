/*
 * Declares a final ViewBinding type whose only member is getRoot, with no fields or view
 * references.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MingliveDialogConnectSettingsBinding implements ViewBinding {

  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
