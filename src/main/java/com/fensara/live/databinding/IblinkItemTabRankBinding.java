/*
 * Holds the icon and label views of the rank tab item for its generated implementation. No
 * variables or observable fields are bound: the base constructor gets 0.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IblinkItemTabRankBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView label;

  public IblinkItemTabRankBinding(Object _bindingComponent, View _root,
      ImageView icon, AppCompatTextView label) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.label = label;
  }
}
