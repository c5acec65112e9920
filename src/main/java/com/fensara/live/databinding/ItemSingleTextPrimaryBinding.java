/*
 * Abstract binding that exposes an ImageView icon and an AppCompatTextView, both stored by the
 * constructor. It passes zero observable local fields to ViewDataBinding, and a subclass supplies
 * the views.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSingleTextPrimaryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;
  
  @NonNull
  public final AppCompatTextView textView;
  
  public ItemSingleTextPrimaryBinding(Object bindingComponent, View view, ImageView iconImage, AppCompatTextView textView) {
    super(bindingComponent, view, 0);
    this.iconImage = iconImage;
    this.textView = textView;
  }
}
