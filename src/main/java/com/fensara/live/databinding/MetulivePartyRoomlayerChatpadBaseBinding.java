/*
 * Declares the view holder for the chat pad layer of a party room. It holds the recycler for chat
 * messages, the barrage container, the at-hint text, a lucky-win label group and three result
 * animation views. The Impl subclass builds it from a layout with several root views, and the
 * first of those becomes this binding's root. Every field is final and non-null once the
 * constructor finishes.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.biz.live.luckygift.LuckyResultSvgaView;
import com.fensara.live.biz.live.widget.BarrageContainerView;
import com.fensara.live.biz.live.widget.ChatPadHintTextView;
import com.fensara.live.biz.live.widget.LuckyWinLabelGroup;

public abstract class MetulivePartyRoomlayerChatpadBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ConstraintLayout chatPadContainer;
    @NonNull
    public final LuckyWinLabelGroup luckyWinBottomLabel;
    /**
     * luckyResultTop, luckyResultMiddle and luckyResultBottom share one type. The Impl fills them
     * from slots 2, 3 and 4 in that order, so swapping constructor arguments would swap positions
     * silently.
     */
    @NonNull
    public final LuckyResultSvgaView luckyResultTop;
    @NonNull
    public final LuckyResultSvgaView luckyResultMiddle;
    @NonNull
    public final LuckyResultSvgaView luckyResultBottom;
    @NonNull
    public final RecyclerView rvChatPad;
    /**
     * rootLayout is a ConstraintLayout from slot 0. It is separate from the View passed as _root,
     * which the Impl takes from the first element of its roots array.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ChatPadHintTextView atHintText;
    @NonNull
    public final BarrageContainerView danmuContainer;
    
    public MetulivePartyRoomlayerChatpadBaseBinding(Object _bindingComponent, View _root,
        ConstraintLayout chatPadContainer, LuckyWinLabelGroup luckyWinBottomLabel,
        LuckyResultSvgaView luckyResultTop, LuckyResultSvgaView luckyResultMiddle,
        LuckyResultSvgaView luckyResultBottom, RecyclerView rvChatPad,
        ConstraintLayout rootLayout, ChatPadHintTextView atHintText,
        BarrageContainerView danmuContainer) {
        // Zero local fields, so this binding holds no observable data and serves only as typed
        // access to the views.
        super(_bindingComponent, _root, 0);
        this.chatPadContainer = chatPadContainer;
        this.luckyWinBottomLabel = luckyWinBottomLabel;
        this.luckyResultTop = luckyResultTop;
        this.luckyResultMiddle = luckyResultMiddle;
        this.luckyResultBottom = luckyResultBottom;
        this.rvChatPad = rvChatPad;
        this.rootLayout = rootLayout;
        this.atHintText = atHintText;
        this.danmuContainer = danmuContainer;
    }

    @NonNull
    public static MetulivePartyRoomlayerChatpadBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetulivePartyRoomlayerChatpadBaseBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_party_roomlayer_chatpad_base, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetulivePartyRoomlayerChatpadBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetulivePartyRoomlayerChatpadBaseBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_party_roomlayer_chatpad_base, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetulivePartyRoomlayerChatpadBaseBinding bind(@NonNull View view) {
        return (MetulivePartyRoomlayerChatpadBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_party_roomlayer_chatpad_base);
    }

 @NonNull
 public RecyclerView getChatRecyclerView() {
  return rvChatPad;
 }

 @NonNull
 public ChatPadHintTextView getNewMessageHint() {
  return atHintText;
 }
}
