/*
 * Holds the RelativeLayout root of a layout with no referenced child views and exposes it through
 * getRoot.
 */
package com.fensara.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IblinkLiveTreasureGetDialogsBinding implements ViewBinding {

  /**
   * The root view
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The constructor is private, so only this class can create an instance.
   */
  private IblinkLiveTreasureGetDialogsBinding(
      @NonNull RelativeLayout rootView
   ) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to the constructor.
    return rootView;
  }
}
