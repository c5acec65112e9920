/*
 * Declares the binding for the game-room fragment layout. Fifteen views come in once through the
 * constructor and are kept in final public fields. The static inflate overloads and bind create or
 * attach a binding for the live_fragment_game_room layout through ViewDataBinding with the default
 * binding component. Callers receive the concrete binding typed as this class.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.game.GameEnginView;
import com.fensara.live.biz.live.game.views.GameRoomChatPadLayerView;
import com.fensara.live.biz.live.vapplayer.AnimView;
import com.fensara.live.biz.live.widget.EnterItemView;
import com.fensara.live.biz.live.widget.HostlessEnterView;

public abstract class LiveFragmentGameRoomBinding extends ViewDataBinding {
  /**
   * Set to 0 in the static block, matching the 0 passed to the superclass as the observable field
   * count.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final EnterItemView enterItemView;

  @NonNull
  public final FrameLayout endRoot;

  @NonNull
  public final FrameLayout progressAndCover;

  @NonNull
  public final GameEnginView gameEngin;

  @NonNull
  public final GameRoomChatPadLayerView gamePad;

  @NonNull
  public final FrameLayout groupAnchorLeave;

  @NonNull
  public final HostlessEnterView hostlessItemView;

  @NonNull
  public final ImageView coverBg;

  @NonNull
  public final RoundedImageView leaveCover;

  @NonNull
  public final FrameLayout rootLayer;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final SVGAImageView svgGift;

  @NonNull
  public final TextView tvAnchorHint;

  @NonNull
  public final AnimView vapView;

  @NonNull
  public final FrameLayout widgetLayer;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Arguments are stored in order, and the svgaPanel argument goes into svgGift. The concrete
   * binding's cast sequence must follow this parameter order exactly.
   */
  public LiveFragmentGameRoomBinding(Object _bindingComponent, View _root,
      EnterItemView enterItemView, FrameLayout endRoot, FrameLayout progressAndCover,
      GameEnginView gameEngin, GameRoomChatPadLayerView gamePad, FrameLayout groupAnchorLeave,
      HostlessEnterView hostlessItemView, ImageView coverBg, RoundedImageView leaveCover,
      FrameLayout rootLayer, CardView infoCard, SVGAImageView svgaPanel, TextView tvAnchorHint,
      AnimView vapView, FrameLayout widgetLayer) {
    super(_bindingComponent, _root, 0);
    this.enterItemView = enterItemView;
    this.endRoot = endRoot;
    this.progressAndCover = progressAndCover;
    this.gameEngin = gameEngin;
    this.gamePad = gamePad;
    this.groupAnchorLeave = groupAnchorLeave;
    this.hostlessItemView = hostlessItemView;
    this.coverBg = coverBg;
    this.leaveCover = leaveCover;
    this.rootLayer = rootLayer;
    this.infoCard = infoCard;
    this.svgGift = svgaPanel;
    this.tvAnchorHint = tvAnchorHint;
    this.vapView = vapView;
    this.widgetLayer = widgetLayer;
  }

  @NonNull
  public static LiveFragmentGameRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LiveFragmentGameRoomBinding>inflateInternal(inflater, com.mingu.live.R.layout.live_fragment_game_room, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveFragmentGameRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<LiveFragmentGameRoomBinding>inflateInternal(inflater, com.mingu.live.R.layout.live_fragment_game_room, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the layout id lets the binding mapper build the class that matches
   * live_fragment_game_room. The generic result is then cast to this type.
   */
  public static LiveFragmentGameRoomBinding bind(@NonNull View view) {
    return (LiveFragmentGameRoomBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.live_fragment_game_room);
  }

  /**
   * Returns groupAnchorLeave, which the concrete binding fills from the group_anchor_leave slot,
   * not from endRoot.
   */
  @NonNull
  public FrameLayout getEndingView() {
    return groupAnchorLeave;
  }
}
