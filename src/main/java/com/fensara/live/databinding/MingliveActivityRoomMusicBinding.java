/*
 * Satisfies the ViewBinding interface with no view fields; getRoot returns null instead of any
 * view.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MingliveActivityRoomMusicBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
