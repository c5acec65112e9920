/*
 * Holds the LinearLayout root of a layout with no referenced child views and exposes it through
 * getRoot.
 */
package com.fensara.live.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IblinkLivePlayerTableMediaInfoBinding implements ViewBinding {

  /**
   * The root view
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor is private, so only this class can create an instance.
   */
  private IblinkLivePlayerTableMediaInfoBinding(
      @NonNull LinearLayout rootView
   ) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to the constructor.
    return rootView;
  }
}
