/*
 * ViewBinding implementation without view fields whose getRoot returns null rather than a view.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogBigRBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
