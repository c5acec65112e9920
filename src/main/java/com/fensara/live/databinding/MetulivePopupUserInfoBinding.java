/*
 * Holds the views of the user info popup layout and the bindable data that fills them, leaving the
 * update logic to a subclass. Callers get an instance from inflate or bind, which go through the
 * data binding library to the layout's concrete binding. They then pass a LiveRoomMsgLinkDataUser
 * and a UserInfoExtra through the abstract setters. The subclass records which variable changed
 * and later copies the user's id, nickname and avatar, and the fans and follow counts, into the
 * matching views. The view fields are final and set once in the constructor, so they stay fixed
 * for the binding's life.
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
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser;
import com.fensara.live.biz.live.UserInfoExtra;
import com.fensara.live.biz.live.detail.v2.LabelView;
import com.fensara.live.biz.live.popup.userinfo.widget.CharmCard;
import com.fensara.live.biz.live.popup.userinfo.widget.FansRankCard;
import com.fensara.live.biz.live.popup.userinfo.widget.FunctionGroup;
import com.fensara.live.biz.live.popup.userinfo.widget.GalleryCard;
import com.fensara.live.biz.live.popup.userinfo.widget.GiftCard;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;
import com.youth.banner.Banner;

public abstract class MetulivePopupUserInfoBinding
  extends ViewDataBinding
{
  /**
   * Zero observable fields are tracked locally, matching the 0 passed to the super constructor, so
   * no field change callbacks drive rebinds.
   */
  public static final int LOCAL_FIELD_COUNT;
  
  /**
   * Source of the fans and follow counts; it is written through setUserInfoExtra so the change is
   * flagged for the next rebind.
   */
  @Bindable
  public UserInfoExtra mUserInfoExtra;
  
  /**
   * Stored by setIndex but not read when views are rebound, so changing it does not redraw
   * anything.
   */
  @Bindable
  public int mIndex;
  
  /**
   * Source of the user id, nickname and avatar URL; it is set through setUserLinkData so the
   * rebind knows to refresh those views.
   */
  @Bindable
  public LiveRoomMsgLinkDataUser mUserLinkData;
  
  /**
   * Receives both the avatar URL and the user id from mUserLinkData each time that variable is
   * rebound.
   */
  @NonNull
  public final MutilAvaterWidget avatarWidget;
  
  @NonNull
  public final Banner bannerActivityRank;
  
  @NonNull
  public final ImageView copyButton;
  
  @NonNull
  public final CharmCard charmCard;
  
  @NonNull
  public final ConstraintLayout rootLayout;
  
  @NonNull
  public final View dividerFollowFans;
  
  @NonNull
  public final View dividerFollowLuckywin;
  
  @NonNull
  public final View dividerFunctionGroup;
  
  @NonNull
  public final FansRankCard fansrankcard;
  
  @NonNull
  public final FunctionGroup functiongroup;
  
  @NonNull
  public final GalleryCard gallerycard;
  
  @NonNull
  public final GiftCard giftcard;
  
  @NonNull
  public final Group groupLuckywin;
  
  @NonNull
  public final View bgTopView;
  
  @NonNull
  public final ImageView blockButton;
  
  @NonNull
  public final ImageView levelIcon;
  
  @NonNull
  public final ImageView normalCopyButton;
  
  @NonNull
  public final ImageView reportButton;
  
  @NonNull
  public final LabelView labelView;
  
  @NonNull
  public final Layer layerGoldId;
  
  @NonNull
  public final Layer layerNormalGoldId;
  
  /**
   * Same view that getSvgaInfoDecorator returns.
   */
  @NonNull
  public final SVGAImageView decoratorSvga;
  
  @NonNull
  public final TextView fansCountText;
  
  @NonNull
  public final TextView fansLabelText;
  
  @NonNull
  public final TextView followLabel;
  
  @NonNull
  public final TextView followCountText;
  
  @NonNull
  public final TextView genderAgeText;
  
  @NonNull
  public final TextView goldIdText;
  
  @NonNull
  public final TextView tvLanguage;
  
  @NonNull
  public final TextView luckyWinLabel;
  
  @NonNull
  public final TextView luckyWinValue;
  
  @NonNull
  public final TextView normalIdText;
  
  @NonNull
  public final TextView nicknameText;
  
  static
  {
    LOCAL_FIELD_COUNT = 0;
  }
  
  /**
   * Stores each view in parameter order, so the many same-typed ImageView, View and TextView
   * parameters must arrive in exactly this order, or fields silently point at the wrong views; the
   * trailing 0 tells the base class there are no observable fields.
   */
  public MetulivePopupUserInfoBinding(Object paramObject, View paramView, MutilAvaterWidget paramMutilAvaterWidget, Banner paramBanner, ImageView paramImageView, CharmCard paramCharmCard, ConstraintLayout paramConstraintLayout, View paramView2, View paramView3, View paramView4, FansRankCard paramFansRankCard, FunctionGroup paramFunctionGroup, GalleryCard paramGalleryCard, GiftCard paramGiftCard, Group paramGroup, View paramView5, ImageView paramImageView2, ImageView paramImageView3, ImageView paramImageView4, ImageView paramImageView5, LabelView paramLabelView, Layer paramLayer1, Layer paramLayer2, SVGAImageView paramSVGAImageView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, TextView paramTextView8, TextView paramTextView9, TextView paramTextView10, TextView paramTextView11)
  {
    super(paramObject, paramView, 0);
    this.avatarWidget = paramMutilAvaterWidget;
    this.bannerActivityRank = paramBanner;
    this.copyButton = paramImageView;
    this.charmCard = paramCharmCard;
    this.rootLayout = paramConstraintLayout;
    this.dividerFollowFans = paramView2;
    this.dividerFollowLuckywin = paramView3;
    this.dividerFunctionGroup = paramView4;
    this.fansrankcard = paramFansRankCard;
    this.functiongroup = paramFunctionGroup;
    this.gallerycard = paramGalleryCard;
    this.giftcard = paramGiftCard;
    this.groupLuckywin = paramGroup;
    this.bgTopView = paramView5;
    this.blockButton = paramImageView2;
    this.levelIcon = paramImageView3;
    this.normalCopyButton = paramImageView4;
    this.reportButton = paramImageView5;
    this.labelView = paramLabelView;
    this.layerGoldId = paramLayer1;
    this.layerNormalGoldId = paramLayer2;
    this.decoratorSvga = paramSVGAImageView;
    this.fansCountText = paramTextView1;
    this.fansLabelText = paramTextView2;
    this.followLabel = paramTextView3;
    this.followCountText = paramTextView4;
    this.genderAgeText = paramTextView5;
    this.goldIdText = paramTextView6;
    this.tvLanguage = paramTextView7;
    this.luckyWinLabel = paramTextView8;
    this.luckyWinValue = paramTextView9;
    this.normalIdText = paramTextView10;
    this.nicknameText = paramTextView11;
  }
  
  /**
   * Hook for wiring click listeners; the subclass shown leaves it empty.
   */
  public abstract void initListeners();
  
  public int getIndex() {
    return mIndex;
  }

  public abstract void setIndex(int paramInt);
  
  @Nullable
  public UserInfoExtra getUserInfoExtra() {
    return mUserInfoExtra;
  }

  public abstract void setUserInfoExtra(@Nullable UserInfoExtra paramUserInfoExtra);
  
  @Nullable
  public LiveRoomMsgLinkDataUser getUserLinkData() {
    return mUserLinkData;
  }

  public abstract void setUserLinkData(@Nullable LiveRoomMsgLinkDataUser paramLiveRoomMsgLinkDataUser);

  @NonNull
  public static MetulivePopupUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MetulivePopupUserInfoBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_popup_user_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetulivePopupUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetulivePopupUserInfoBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_popup_user_info, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from this layout; the cast assumes the view really came
   * from it.
   */
  public static MetulivePopupUserInfoBinding bind(@NonNull View view) {
    return (MetulivePopupUserInfoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_popup_user_info);
  }

  @NonNull
  public SVGAImageView getSvgaInfoDecorator() {
    return decoratorSvga;
  }
}
