/*
 * Holds the icon and the primary and secondary texts of a guardians row as AppCompat-typed final
 * fields, assigned once by the constructor.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGuardiansBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  public ItemGuardiansBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivIcon, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
    // The parent is told to watch no observable fields.
    super(_bindingComponent, _root, 0);
    this.ivIcon = ivIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
