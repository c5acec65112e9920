/*
 * Holds a tab item's three views, an icon ImageView, a MsgView and a title AppCompatTextView. A
 * subclass passes them to the constructor, which stores them as final fields. The super call's 0
 * means no observable fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.widget.MsgView;

public abstract class ItemLiveImTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MsgView msgviewReddot;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemLiveImTabBinding(Object _bindingComponent, View _root,
      ImageView ivIcon, MsgView msgviewReddot, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, 0);
    this.ivIcon = ivIcon;
    this.msgviewReddot = msgviewReddot;
    this.tvTitle = tvTitle;
  }
}
