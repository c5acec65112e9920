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
 * Holds a non-null reference to each named view in the blocked list item; root is the
 * ConstraintLayout at the top of the layout.
 */
public abstract class ItemBlockedListBinding extends ViewDataBinding {
  @NonNull
  public final TextView age;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final TextView location;

  @NonNull
  public final AppCompatImageView locationIcon;

  @NonNull
  public final LinearLayout maleFemaleRoot;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final AppCompatTextView restore;

  @NonNull
  public final ConstraintLayout root;

  public ItemBlockedListBinding(Object _bindingComponent, View _root,
      TextView age, RoundedImageView avatar, ImageView genderIcon, TextView location,
      AppCompatImageView locationIcon, LinearLayout maleFemaleRoot, TextView nickname,
      AppCompatTextView restore, ConstraintLayout root) {
    // Zero means no observable fields are tracked for this layout.
    super(_bindingComponent, _root, 0);
    this.age = age;
    this.avatar = avatar;
    this.genderIcon = genderIcon;
    this.location = location;
    this.locationIcon = locationIcon;
    this.maleFemaleRoot = maleFemaleRoot;
    this.nickname = nickname;
    this.restore = restore;
    this.root = root;
  }
}
