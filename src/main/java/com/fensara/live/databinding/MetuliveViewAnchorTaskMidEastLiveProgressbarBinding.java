/*
 * Implements ViewBinding with no views of its own; getRoot always returns null to callers.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetuliveViewAnchorTaskMidEastLiveProgressbarBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
