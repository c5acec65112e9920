/*
 * Holds the game panel popup's ConstraintLayout root and its hint TextView in final fields that a
 * concrete binding sets once.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MetuPopupGamePanelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView hintText;

  public MetuPopupGamePanelBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView hintText) {
    // The 0 means no observable fields are watched for changes.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.hintText = hintText;
  }
}
