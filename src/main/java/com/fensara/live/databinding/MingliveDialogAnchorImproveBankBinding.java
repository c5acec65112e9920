/*
 * Satisfies ViewBinding for one layout but exposes no views; getRoot always returns null here.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MingliveDialogAnchorImproveBankBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
