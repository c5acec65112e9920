/*
 * Implements ViewBinding without view fields; getRoot always returns null.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewRichRankBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }
}
