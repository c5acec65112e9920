/*
 * Declares the views and four bindable variables of the stream room ending screen: a search room
 * item, the room bill, the user info and the activity. The concrete subclass supplies the setters
 * this class only declares. It also receives the eight views in the order of the constructor's
 * parameters. The zero passed to super, matching LOCAL_FIELD_COUNT, means no observable fields are
 * tracked.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.live.StreamRoomEndActivity;
import com.live.bean.LiveRoomBill;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fensara.live.biz.entity.UserInfo;
import com.live.bean.AnchorSearchLiveRoomItem;

public abstract class AnchorMetuliveActivityStreamRoomEndingBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvAudience;

  @NonNull
  public final TextView tvDuration;

  /**
   * Set through the abstract setters below, whose bodies live in the concrete subclass.
   */
  @Bindable
  public AnchorSearchLiveRoomItem mSearchLiveRoomItem;

  @Bindable
  public LiveRoomBill mLiveRoomBill;

  @Bindable
  public UserInfo mUserInfo;

  @Bindable
  public StreamRoomEndActivity mStreamRoomEndActivity;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public AnchorMetuliveActivityStreamRoomEndingBinding(Object _bindingComponent, View _root,
      TextView tvTitle, AppCompatImageView ivClose, TextView tvBack, RoundedImageView ivAvatar,
      TextView tvNickname, TextView tvIncome, TextView tvAudience, TextView tvDuration) {
    super(_bindingComponent, _root, 0);
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.tvBack = tvBack;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvIncome = tvIncome;
    this.tvAudience = tvAudience;
    this.tvDuration = tvDuration;
  }

  @Nullable
  public AnchorSearchLiveRoomItem getSearchLiveRoomItem() {
    return mSearchLiveRoomItem;
  }

  public abstract void setSearchLiveRoomItem(@Nullable AnchorSearchLiveRoomItem searchLiveRoomItem);

  @Nullable
  public LiveRoomBill getLiveRoomBill() {
    return mLiveRoomBill;
  }

  public abstract void setLiveRoomBill(@Nullable LiveRoomBill liveRoomBill);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public StreamRoomEndActivity getStreamRoomEndActivity() {
    return mStreamRoomEndActivity;
  }

  public abstract void setStreamRoomEndActivity(@Nullable StreamRoomEndActivity streamRoomEndActivity);

  @NonNull
  public static AnchorMetuliveActivityStreamRoomEndingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AnchorMetuliveActivityStreamRoomEndingBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_metulive_activity_stream_room_ending, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchorMetuliveActivityStreamRoomEndingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AnchorMetuliveActivityStreamRoomEndingBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_metulive_activity_stream_room_ending, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AnchorMetuliveActivityStreamRoomEndingBinding bind(@NonNull View view) {
    return (AnchorMetuliveActivityStreamRoomEndingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.anchor_metulive_activity_stream_room_ending);
  }
}
