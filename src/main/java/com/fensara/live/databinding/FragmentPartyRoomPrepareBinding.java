/*
 * Implements ViewBinding with nothing but getRoot, which returns null; it declares no views and no
 * constructor.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentPartyRoomPrepareBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
