/*
 * Holds the views of one live room list item: a RoundedImageView avatar, cover and icon images, a
 * MultiImageView, and name, title, count and status texts inside a content layout. It also
 * declares setItem, the single way a SearchLiveRoomItem is handed to the binding. The constructor
 * only stores the views. What setItem does with the item is up to the concrete subclass.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fensara.live.biz.live.SearchLiveRoomItem;
import com.fensara.live.biz.live.widget.MultiImageView;

public abstract class IblinkItemLiveRoomPartyBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MultiImageView multiImageView;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivCredit;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  static {
    NONE = 0;
  }

  public IblinkItemLiveRoomPartyBinding(Object _bindingComponent, View _root,
      RoundedImageView avatar, LinearLayout contentLayout,
      MultiImageView multiImageView, ImageView ivCountry, ImageView ivCredit, TextView nameText,
      TextView titleText, TextView countText, TextView statusText) {
    // No observable local fields are registered at this level.
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.multiImageView = multiImageView;
    this.ivCountry = ivCountry;
    this.ivCredit = ivCredit;
    this.nameText = nameText;
    this.titleText = titleText;
    this.countText = countText;
    this.statusText = statusText;
  }

  @Bindable
  protected SearchLiveRoomItem mItem;

  @Nullable
  public SearchLiveRoomItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable SearchLiveRoomItem item);
}
