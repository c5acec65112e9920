/*
 * Gives the blocked-list row's nickname, avatar, gender icon, age, location and restore views as
 * final fields assigned once by the constructor. Code that shows a blocked user writes to these
 * views directly, since the binding has no expressions of its own.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds a non-null reference to each named view in the blocked list item; clRoot is the
 * ConstraintLayout at the top of the layout.
 */
public abstract class ItemBlockedListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAge;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivGenderIcon;

  @NonNull
  public final TextView tvLocation;

  /**
   * The location icon and the restore label are typed as AppCompat classes, so code reading these
   * fields gets those types rather than the plain widgets.
   */
  @NonNull
  public final AppCompatImageView ivLocationIcon;

  @NonNull
  public final LinearLayout llMaleFemaleRoot;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final AppCompatTextView tvRestore;

  @NonNull
  public final ConstraintLayout clRoot;

  public ItemBlockedListBinding(Object _bindingComponent, View _root,
      TextView tvAge, RoundedImageView ivAvatar, ImageView ivGenderIcon, TextView tvLocation,
      AppCompatImageView ivLocationIcon, LinearLayout llMaleFemaleRoot, TextView tvNickname,
      AppCompatTextView tvRestore, ConstraintLayout clRoot) {
    // The 0 tells the library that no observable fields are watched, which matches the
    // onFieldChange in the implementation that returns false.
    super(_bindingComponent, _root, 0);
    this.tvAge = tvAge;
    this.ivAvatar = ivAvatar;
    this.ivGenderIcon = ivGenderIcon;
    this.tvLocation = tvLocation;
    this.ivLocationIcon = ivLocationIcon;
    this.llMaleFemaleRoot = llMaleFemaleRoot;
    this.tvNickname = tvNickname;
    this.tvRestore = tvRestore;
    this.clRoot = clRoot;
  }
}
