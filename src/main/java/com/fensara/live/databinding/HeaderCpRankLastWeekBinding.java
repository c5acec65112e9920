/*
 * Implements ViewBinding with only getRoot, which returns null; it holds no views or constructor.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HeaderCpRankLastWeekBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
