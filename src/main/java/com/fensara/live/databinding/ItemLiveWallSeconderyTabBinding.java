/*
 * Holds a tab item's views: a MultiImageView icon, a name text view and two LinearLayout fields. A
 * subclass passes these to the constructor, which stores them as final fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.widget.MultiImageView;

public abstract class ItemLiveWallSeconderyTabBinding extends ViewDataBinding {
  @NonNull
  public final MultiImageView ivMultiIcon;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvName;
  /**
   * A second LinearLayout reference; the Impl fills it and rootLayout from the same slot, so both
   * name one object.
   */
  @NonNull
  public final android.widget.LinearLayout itemRoot;

  public ItemLiveWallSeconderyTabBinding(Object _bindingComponent, View _root,
      MultiImageView ivMultiIcon, LinearLayout rootLayout, AppCompatTextView tvName, android.widget.LinearLayout itemRoot) {
    super(_bindingComponent, _root, 0);
    this.ivMultiIcon = ivMultiIcon;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
    this.itemRoot = itemRoot;
  }
}
