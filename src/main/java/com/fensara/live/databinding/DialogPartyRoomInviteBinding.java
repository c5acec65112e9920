/*
 * Implements ViewBinding through a final class that declares nothing beyond the getRoot override
 * the interface requires.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPartyRoomInviteBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
