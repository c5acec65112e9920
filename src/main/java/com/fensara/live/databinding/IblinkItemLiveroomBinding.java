/*
 * Declares the data-binding type for the live room search item. It holds final references to the
 * row's cover, texts, icons and divider, plus the bindable SearchLiveRoomItem. The inflate and
 * bind factories go through ViewDataBinding with the default component and the
 * iblink_item_liveroom layout, which yields the generated implementation that fills these fields.
 * setItem is left abstract for that implementation.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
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

public abstract class IblinkItemLiveroomBinding extends ViewDataBinding {
  /**
   * There are no observable local fields, matching the 0 passed to the super constructor.
   */
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final ImageView ivActivityRank;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView charmingValueText;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvStatus;

  /**
   * Set through setItem. The implementation's executeBindings reads it to fill the title, nickname
   * and age texts.
   */
  @Bindable
  public SearchLiveRoomItem mItem;

  public IblinkItemLiveroomBinding(Object _bindingComponent, View _root,
      RoundedImageView coverImage, LinearLayout rootLayout, ImageView ivActivityRank,
      ImageView ivCountry, ImageView ivGameIcon, TextView ageText, TextView charmingValueText,
      TextView nicknameText, TextView titleText, TextView tvStatus, View dividerView) {
    // The last argument, 0, is the number of observable local fields, so no field listeners are
    // created.
    super(_bindingComponent, _root, 0);
    this.coverImage = coverImage;
    this.rootLayout = rootLayout;
    this.ivActivityRank = ivActivityRank;
    this.ivCountry = ivCountry;
    this.ivGameIcon = ivGameIcon;
    this.ageText = ageText;
    this.charmingValueText = charmingValueText;
    this.nicknameText = nicknameText;
    this.titleText = titleText;
    this.tvStatus = tvStatus;
    this.dividerView = dividerView;
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind. Passing null makes the
   * next pass bind null text.
   */
  public abstract void setItem(@Nullable SearchLiveRoomItem item);

  @NonNull
  public static IblinkItemLiveroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IblinkItemLiveroomBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_item_liveroom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IblinkItemLiveroomBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<IblinkItemLiveroomBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_item_liveroom, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from iblink_item_liveroom, using the default component.
   */
  public static IblinkItemLiveroomBinding bind(@NonNull View view) {
    return (IblinkItemLiveroomBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.iblink_item_liveroom);
  }
}
