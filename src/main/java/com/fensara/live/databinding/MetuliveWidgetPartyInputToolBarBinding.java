/*
 * Declares the party input toolbar binding: thirty-three final view references set once in the
 * constructor, plus a bindable listener. The subclass stores that listener through setListener and
 * reads it whenever a wired view is clicked. This class only keeps what it is handed, so which
 * inflated view ends up in which field is decided entirely by the subclass's constructor casts.
 * Zero observable local fields reach ViewDataBinding, leaving mListener as the only bound value.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fensara.live.biz.live.party.widget.PartyInputToolBarWidgetListener;
import com.youth.banner.Banner;

public abstract class MetuliveWidgetPartyInputToolBarBinding extends ViewDataBinding {
  /**
   * Zero means no observable objects are registered, so field-change callbacks never fire for this
   * binding; the constructor passes the same count to super.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameMiddle;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final ImageView imageStart;

  @NonNull
  public final ImageView imageEnd;

  /**
   * One of the seven views the subclass wires to a numbered click callback; a tap here ends in the
   * listener's onMicroClick.
   */
  @NonNull
  public final AppCompatImageView btnMicro;

  @NonNull
  public final AppCompatImageView btnExpression;

  @NonNull
  public final RoundedImageView avatarOne;

  @NonNull
  public final RoundedImageView avatarTwo;

  @NonNull
  public final RoundedImageView avatarThree;

  @NonNull
  public final LinearLayout groupBarrage;

  @NonNull
  public final LinearLayoutCompat btnBarrageRoom;

  @NonNull
  public final LinearLayout layoutPlatform;

  /**
   * Its hint is filled from a string lookup by key each time all bindings are invalidated, not
   * from the layout.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final AppCompatImageView btnEmoji;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final RoundedImageView ivTaskReddot;

  @NonNull
  public final RelativeLayout layoutExpression;

  @NonNull
  public final RelativeLayout layoutMicro;

  @NonNull
  public final RelativeLayout layoutGameLuckySpin;

  @NonNull
  public final RelativeLayout layoutGame;

  @NonNull
  public final RelativeLayout layoutEntry;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final LinearLayout llInviteGuide;

  @NonNull
  public final LinearLayout llTaskGuide;

  /**
   * Wired to callback 7, so a tap reaches the listener's onGiftClick; btnFlying below is wired to
   * callback 3 and onFlyingClick.
   */
  @NonNull
  public final AppCompatImageView btnGift;

  @NonNull
  public final AppCompatImageView btnFlying;

  @NonNull
  public final RecyclerView rvEmoji;

  @NonNull
  public final TextView tvWholePlatform;

  @NonNull
  public final TextView tvPlatformRoom;

  @NonNull
  public final TextView tvFlyingComment;

  /**
   * The subclass's onClick reads this field at click time, so replacing it takes effect on the
   * next tap. When it is null, taps on wired views do nothing.
   */
  @Bindable
  public PartyInputToolBarWidgetListener mListener;

  /**
   * Views arrive positionally, so these thirty-three parameters must match the subclass's cast
   * order exactly. Swapping two arguments of the same type, such as two FrameLayouts or two
   * RoundedImageViews, still compiles but puts the wrong view in a field.
   */
  public MetuliveWidgetPartyInputToolBarBinding(Object _bindingComponent, View _root,
      Banner banner, FrameLayout frameTop, FrameLayout frameMiddle,
      FrameLayout frameBottom, ImageView imageStart, ImageView imageEnd,
      AppCompatImageView btnMicro, AppCompatImageView btnExpression, RoundedImageView avatarOne,
      RoundedImageView avatarTwo, RoundedImageView avatarThree, LinearLayout groupBarrage,
      LinearLayoutCompat btnBarrageRoom, LinearLayout layoutPlatform, EditText input,
      AppCompatImageView btnEmoji, ImageView ivTask, ImageView ivInvite,
      RoundedImageView ivTaskReddot, RelativeLayout layoutExpression, RelativeLayout layoutMicro,
      RelativeLayout layoutGameLuckySpin, RelativeLayout layoutGame, RelativeLayout layoutEntry,
      ConstraintLayout layoutBottom, LinearLayout llInviteGuide, LinearLayout llTaskGuide,
      AppCompatImageView btnGift, AppCompatImageView btnFlying, RecyclerView rvEmoji,
      TextView tvWholePlatform, TextView tvPlatformRoom, TextView tvFlyingComment) {
    super(_bindingComponent, _root, 0);
    this.banner = banner;
    this.frameTop = frameTop;
    this.frameMiddle = frameMiddle;
    this.frameBottom = frameBottom;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.btnMicro = btnMicro;
    this.btnExpression = btnExpression;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.avatarThree = avatarThree;
    this.groupBarrage = groupBarrage;
    this.btnBarrageRoom = btnBarrageRoom;
    this.layoutPlatform = layoutPlatform;
    this.input = input;
    this.btnEmoji = btnEmoji;
    this.ivTask = ivTask;
    this.ivInvite = ivInvite;
    this.ivTaskReddot = ivTaskReddot;
    this.layoutExpression = layoutExpression;
    this.layoutMicro = layoutMicro;
    this.layoutGameLuckySpin = layoutGameLuckySpin;
    this.layoutGame = layoutGame;
    this.layoutEntry = layoutEntry;
    this.layoutBottom = layoutBottom;
    this.llInviteGuide = llInviteGuide;
    this.llTaskGuide = llTaskGuide;
    this.btnGift = btnGift;
    this.btnFlying = btnFlying;
    this.rvEmoji = rvEmoji;
    this.tvWholePlatform = tvWholePlatform;
    this.tvPlatformRoom = tvPlatformRoom;
    this.tvFlyingComment = tvFlyingComment;
  }

  /**
   * The implementation stores the listener, sets its dirty bit, notifies observers and schedules a
   * rebind. Clicks use whichever listener is current when they happen.
   */
  @Nullable
  public PartyInputToolBarWidgetListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable PartyInputToolBarWidgetListener listener);

  @NonNull
  public static MetuliveWidgetPartyInputToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MetuliveWidgetPartyInputToolBarBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_party_input_tool_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetuliveWidgetPartyInputToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetuliveWidgetPartyInputToolBarBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_party_input_tool_bar, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MetuliveWidgetPartyInputToolBarBinding bind(@NonNull View view) {
    return (MetuliveWidgetPartyInputToolBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_widget_party_input_tool_bar);
  }
}
