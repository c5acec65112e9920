/*
 * Holds the FrameLayout root of a layout with no referenced child views and exposes it through
 * getRoot.
 */
package com.fensara.live.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IblinkLiveRoomItemPagerBinding implements ViewBinding {

  /**
   * The root view
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The constructor is private, so only this class can create an instance.
   */
  private IblinkLiveRoomItemPagerBinding(
      @NonNull FrameLayout rootView
   ) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view passed to the constructor.
    return rootView;
  }
}
