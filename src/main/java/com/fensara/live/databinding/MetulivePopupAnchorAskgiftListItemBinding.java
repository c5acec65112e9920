/*
 * Declares the view handles and a bindable RoomUserInfo slot for an ask-gift list row. The slot
 * covers eight views: avatar, tag and fans-level images, and age, charm, country and nickname
 * texts, plus an ask button. A subclass fills the slot through setUserInfo and renders it.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.RoomUserInfo;

public abstract class MetulivePopupAnchorAskgiftListItemBinding extends ViewDataBinding {
  /**
   * No observable fields are tracked, which matches the 0 passed to super below.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final TextView btnAsk;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFansLevel;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCharmingValue;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvNickname;

  /**
   * Holds the row's data between setUserInfo and the next binding pass.
   */
  @Bindable
  public RoomUserInfo mUserInfo;

  public MetulivePopupAnchorAskgiftListItemBinding(Object _bindingComponent, View _root,
      TextView btnAsk, ImageView ivAvatar, ImageView ivFansLevel,
      ImageView ivTag, TextView tvAge, TextView tvCharmingValue, TextView tvCountry,
      TextView tvNickname) {
    super(_bindingComponent, _root, 0);
    this.btnAsk = btnAsk;
    this.ivAvatar = ivAvatar;
    this.ivFansLevel = ivFansLevel;
    this.ivTag = ivTag;
    this.tvAge = tvAge;
    this.tvCharmingValue = tvCharmingValue;
    this.tvCountry = tvCountry;
    this.tvNickname = tvNickname;
  }

  /**
   * Implementations store the value and mark it dirty. Null is accepted: it leaves country and
   * nickname empty and shows the age as "0".
   */
  @Nullable
  public RoomUserInfo getUserInfo() {
    return mUserInfo;
  }

  public abstract void setUserInfo(@Nullable RoomUserInfo userInfo);

  @NonNull
  public static MetulivePopupAnchorAskgiftListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MetulivePopupAnchorAskgiftListItemBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_popup_anchor_askgift_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetulivePopupAnchorAskgiftListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetulivePopupAnchorAskgiftListItemBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_popup_anchor_askgift_list_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MetulivePopupAnchorAskgiftListItemBinding bind(@NonNull View view) {
    return (MetulivePopupAnchorAskgiftListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_popup_anchor_askgift_list_item);
  }
}
