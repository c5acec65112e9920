/*
 * Abstract data-binding base for the live-room ending screen. It exposes the broadcaster avatar,
 * close and chat buttons and three text views, plus two bindable variables: the search item and
 * the ending activity. Getters read the protected-by-convention m fields directly, while the
 * setters are abstract, so the generated subclass stores the value, marks it dirty and requests a
 * rebind. Static inflate and bind methods use the default binding component with the
 * metulive_activity_live_room_ending layout.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fensara.live.biz.live.LiveRoomEndActivity;
import com.fensara.live.biz.live.SearchLiveRoomItem;

public abstract class MetuliveActivityLiveRoomEndingBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    // No observable fields are tracked locally, which matches the 0 passed to the superclass
    // constructor.
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final RoundedImageView broadcasterAvatar;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatImageView chatButton;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView endTitle;

  @NonNull
  public final TextView descText;

  /**
   * Source data for the expressions in the layout; it is null until setSearchItem is called, and
   * the getter returns whatever is stored.
   */
  @Bindable
  public SearchLiveRoomItem mSearchItem;

  /**
   * Activity reference the layout's expressions can call into; the binding keeps it only through
   * this field.
   */
  @Bindable
  public LiveRoomEndActivity mActivity;

  public MetuliveActivityLiveRoomEndingBinding(Object _bindingComponent, View _root,
      RoundedImageView broadcasterAvatar, ImageButton closeButton, AppCompatImageView chatButton,
      TextView nicknameText, TextView endTitle, TextView descText) {
    super(_bindingComponent, _root, 0);
    this.broadcasterAvatar = broadcasterAvatar;
    this.closeButton = closeButton;
    this.chatButton = chatButton;
    this.nicknameText = nicknameText;
    this.endTitle = endTitle;
    this.descText = descText;
  }

  @Nullable
  public SearchLiveRoomItem getSearchItem() {
    return mSearchItem;
  }

  /**
   * Implemented by the generated subclass, which stores the item and schedules a rebind so the
   * views reflect it.
   */
  public abstract void setSearchItem(@Nullable SearchLiveRoomItem searchItem);

  @Nullable
  public LiveRoomEndActivity getActivity() {
    return mActivity;
  }

  public abstract void setActivity(@Nullable LiveRoomEndActivity activity);

  @NonNull
  public static MetuliveActivityLiveRoomEndingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MetuliveActivityLiveRoomEndingBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_activity_live_room_ending, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetuliveActivityLiveRoomEndingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetuliveActivityLiveRoomEndingBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_activity_live_room_ending, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MetuliveActivityLiveRoomEndingBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout.
    return (MetuliveActivityLiveRoomEndingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_activity_live_room_ending);
  }
}
