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
import com.fensara.live.biz.live.SearchLiveRoomItem;

public abstract class AnchorMetuliveActivityStreamRoomEndingBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvViewers;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvDuration;

  /**
   * Set through the abstract setters below, whose bodies live in the concrete subclass.
   */
  @Bindable
  public SearchLiveRoomItem searchLiveRoomItem;

  @Bindable
  public LiveRoomBill liveRoomBill;

  @Bindable
  public UserInfo userInfo;

  @Bindable
  public StreamRoomEndActivity streamRoomEndActivity;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public AnchorMetuliveActivityStreamRoomEndingBinding(Object _bindingComponent, View _root,
      TextView tvRoomName, AppCompatImageView ivClose, TextView tvViewers, RoundedImageView ivAvatar,
      TextView tvFollowers, TextView tvCoins, TextView tvGiftCount, TextView tvDuration) {
    super(_bindingComponent, _root, 0);
    this.tvRoomName = tvRoomName;
    this.ivClose = ivClose;
    this.tvViewers = tvViewers;
    this.ivAvatar = ivAvatar;
    this.tvFollowers = tvFollowers;
    this.tvCoins = tvCoins;
    this.tvGiftCount = tvGiftCount;
    this.tvDuration = tvDuration;
  }

  public abstract void setSearchLiveRoomItem(@Nullable SearchLiveRoomItem searchLiveRoomItem);

  public abstract void setLiveRoomBill(@Nullable LiveRoomBill liveRoomBill);

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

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
