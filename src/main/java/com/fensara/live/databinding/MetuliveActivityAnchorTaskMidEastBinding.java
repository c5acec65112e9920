/*
 * A final ViewBinding type with no view fields; its only member is the getRoot override.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetuliveActivityAnchorTaskMidEastBinding implements ViewBinding {
  @NonNull
@Override
  public final View getRoot() {
    return null;
  }
}
