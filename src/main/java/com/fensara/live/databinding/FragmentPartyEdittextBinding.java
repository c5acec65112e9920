/*
 * Implements ViewBinding with nothing but getRoot, which returns null; it holds no views and has
 * no constructor of its own.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentPartyEdittextBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
