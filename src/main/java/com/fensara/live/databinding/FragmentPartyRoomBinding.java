/*
 * Holds thirteen final view references for a party room layout, typed with the room's own widgets
 * such as PartyContainerView, PartyRoomChatPadLayerView, EnterItemView, AnimView and
 * LuckGiftGlobalNoticeContainerView, alongside plain frames, images and a ComposeView. The
 * constructor stores whatever it is handed without checks, so the non-null promise on each field
 * rests on the caller. FragmentPartyRoomBindingImpl fills them by fixed slot index from the
 * inflated view tree.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.luckygift.LuckGiftGlobalNoticeContainerView;
import com.fensara.live.biz.live.party.widget.PartyContainerView;
import com.fensara.live.biz.live.party.widget.PartyRoomChatPadLayerView;
import com.fensara.live.biz.live.vapplayer.AnimView;
import com.fensara.live.biz.live.widget.EnterItemView;
import com.fensara.live.biz.live.widget.HostlessEnterView;

public abstract class FragmentPartyRoomBinding extends ViewDataBinding {
  /**
   * Assigned zero in the static block below rather than at its declaration.
   */
  public static final int NONE;

  @NonNull
  public final FrameLayout afterCleanViewWidget;

  @NonNull
  public final ImageView afterCleanCloseButton;

  @NonNull
  public final PartyRoomChatPadLayerView chatPad;

  @NonNull
  public final ComposeView composeBackground;

  @NonNull
  public final EnterItemView enterItemView;

  @NonNull
  public final ConstraintLayout cleanRoot;

  @NonNull
  public final HostlessEnterView hostlessItemView;

  @NonNull
  public final ImageView chatPadExpandCollapse;

  @NonNull
  public final LuckGiftGlobalNoticeContainerView luckyLayout;

  @NonNull
  public final PartyContainerView partyContainerView;

  @NonNull
  public final SVGAImageView svgGift;

  @NonNull
  public final AnimView vapView;

  @NonNull
  public final FrameLayout widgetLayer;
  @NonNull
  public final android.widget.FrameLayout patternContainer;

  static {
    NONE = 0;
  }

  public FragmentPartyRoomBinding(Object _bindingComponent, View _root,
      FrameLayout afterCleanViewWidget, ImageView afterCleanCloseButton,
      PartyRoomChatPadLayerView chatPad, ComposeView composeBackground,
      EnterItemView enterItemView, ConstraintLayout cleanRoot, HostlessEnterView hostlessItemView,
      ImageView chatPadExpandCollapse, LuckGiftGlobalNoticeContainerView luckyLayout,
      PartyContainerView partyContainerView, SVGAImageView svgGift, AnimView vapView,
      FrameLayout widgetLayer, android.widget.FrameLayout patternContainer) {
    // Passing 0 tells ViewDataBinding that no observable local fields are tracked, which is why
    // the subclass's onFieldChange has nothing to handle.
    super(_bindingComponent, _root, 0);
    // The parameter order is relied on positionally. The subclass passes casted array slots in
    // this exact order, so reordering parameters without reordering its casts would put views in
    // the wrong fields or fail a cast.
    this.afterCleanViewWidget = afterCleanViewWidget;
    this.afterCleanCloseButton = afterCleanCloseButton;
    this.chatPad = chatPad;
    this.composeBackground = composeBackground;
    this.enterItemView = enterItemView;
    this.cleanRoot = cleanRoot;
    this.hostlessItemView = hostlessItemView;
    this.chatPadExpandCollapse = chatPadExpandCollapse;
    this.luckyLayout = luckyLayout;
    this.partyContainerView = partyContainerView;
    this.svgGift = svgGift;
    this.vapView = vapView;
    this.widgetLayer = widgetLayer;
    this.patternContainer = patternContainer;
  }

  @NonNull
  public static FragmentPartyRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPartyRoomBinding>inflateInternal(inflater, com.mingu.live.R.layout.fragment_party_room, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPartyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPartyRoomBinding>inflateInternal(inflater, com.mingu.live.R.layout.fragment_party_room, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPartyRoomBinding bind(@NonNull View view) {
    return (FragmentPartyRoomBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.fragment_party_room);
  }

  @NonNull
  public ImageView getAfterCleanViewsCloseLive() {
    return afterCleanCloseButton;
  }
}
