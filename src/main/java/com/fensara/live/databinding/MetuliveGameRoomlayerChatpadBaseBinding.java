/*
 * Abstract data-binding base for a layer holding a chat RecyclerView, a barrage container, three
 * LuckyResultSvgaView instances, global and private-call notice containers and several
 * ConstraintLayouts. It registers no observable fields and defines no bindable variables; three
 * getters expose the notice containers and chat list under alternate names.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.biz.live.call.PrivateCallNoticeContainerView;
import com.fensara.live.biz.live.game.views.GameGlobalNoticeContainerView;
import com.fensara.live.biz.live.luckygift.LuckyResultSvgaView;
import com.fensara.live.biz.live.widget.BarrageContainerView;

public abstract class MetuliveGameRoomlayerChatpadBaseBinding extends ViewDataBinding {

  public static final int defaultBindingId = 0;

  @NonNull
  public final PrivateCallNoticeContainerView callNoticeContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final GameGlobalNoticeContainerView globalNoticeContainer;

  @NonNull
  public final LuckyResultSvgaView luckyResultView1;

  @NonNull
  public final LuckyResultSvgaView luckyResultView2;

  @NonNull
  public final LuckyResultSvgaView luckyResultView3;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  @NonNull
  public final RecyclerView chatPadList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BarrageContainerView danmakuView;

  /**
   * Views are stored in the order given; the generated subclass must cast its slots to match this
   * sequence.
   */
  public MetuliveGameRoomlayerChatpadBaseBinding(Object _bindingComponent, View _root,
      PrivateCallNoticeContainerView callNoticeContainer, ConstraintLayout contentLayout,
      GameGlobalNoticeContainerView globalNoticeContainer, LuckyResultSvgaView luckyResultView1,
      LuckyResultSvgaView luckyResultView2, LuckyResultSvgaView luckyResultView3,
      ConstraintLayout secondaryLayout, RecyclerView chatPadList, ConstraintLayout rootLayout,
      BarrageContainerView danmakuView) {
    // 0 observable local fields, since nothing here is bound to data.
    super(_bindingComponent, _root, 0);
    this.callNoticeContainer = callNoticeContainer;
    this.contentLayout = contentLayout;
    this.globalNoticeContainer = globalNoticeContainer;
    this.luckyResultView1 = luckyResultView1;
    this.luckyResultView2 = luckyResultView2;
    this.luckyResultView3 = luckyResultView3;
    this.secondaryLayout = secondaryLayout;
    this.chatPadList = chatPadList;
    this.rootLayout = rootLayout;
    this.danmakuView = danmakuView;
  }

  /**
   * Returns the same globalNoticeContainer field under another name; likewise the two getters
   * below return callNoticeContainer and chatPadList.
   */
  @NonNull
  public GameGlobalNoticeContainerView getGlobalNoticeView() {
    return globalNoticeContainer;
  }

  @NonNull
  public PrivateCallNoticeContainerView getPrivateCallNotice() {
    return callNoticeContainer;
  }

  @NonNull
  public RecyclerView getRvChatPad() {
    return chatPadList;
  }
}
