/*
 * Exposes the avatar, cancel and country images and the age and name texts of a block-list row as
 * non-null fields set once in the constructor, so callers can reach these views directly.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBlockListV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvName;

  public ItemBlockListV2Binding(Object _bindingComponent, View _root,
      ImageView ivAvatar, ImageView ivCancel, ImageView ivCountry, TextView tvAge,
      TextView tvName) {
    // 0 means no observable fields are watched.
    super(_bindingComponent, _root, 0);
    this.ivAvatar = ivAvatar;
    this.ivCancel = ivCancel;
    this.ivCountry = ivCountry;
    this.tvAge = tvAge;
    this.tvName = tvName;
  }
}
