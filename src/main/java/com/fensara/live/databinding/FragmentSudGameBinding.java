/*
 * Holds a game screen's views: a FrameLayout container and two ImageView buttons for close and
 * minimize, each stored as given. Passing 0 to ViewDataBinding registers no observable fields, so
 * these views get no bound data.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSudGameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView minimizeButton;

  public FragmentSudGameBinding(Object _bindingComponent, View _root,
      FrameLayout gameContainer, ImageView closeButton, ImageView minimizeButton) {
    super(_bindingComponent, _root, 0);
    this.gameContainer = gameContainer;
    this.closeButton = closeButton;
    this.minimizeButton = minimizeButton;
  }
}
