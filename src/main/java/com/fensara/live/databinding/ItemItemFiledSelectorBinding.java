/*
 * Declares a selector row's two typed views, a check ImageView and a TextView, which a subclass
 * passes to the constructor to be stored as final fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemItemFiledSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvText;

  public ItemItemFiledSelectorBinding(Object _bindingComponent, View _root,
      ImageView ivCheck, TextView tvText) {
    super(_bindingComponent, _root, 0);
    this.ivCheck = ivCheck;
    this.tvText = tvText;
  }
}
