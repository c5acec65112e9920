package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.biz.live.luckygift.LuckGiftGlobalNoticeContainerView;
import com.fensara.live.biz.live.luckygift.LuckyResultSvgaView;
import com.fensara.live.biz.live.widget.BarrageContainerView;
import com.fensara.live.biz.live.widget.ChatPadHintTextView;
import com.live.chat_pad.widget.JoinFloatView;

/**
 * Base binding of the anchor room's chat pad layer: the message list, the @ hint, the lucky gift
 * notices and results, the join float and the barrage view.
 */
public abstract class AnchorMetuliveRoomlayerChatpadBaseBinding extends ViewDataBinding {
    @NonNull
    public final JoinFloatView joinFloatView;
    @NonNull
    public final ConstraintLayout joinLayout;
    @NonNull
    public final LuckGiftGlobalNoticeContainerView luckyGiftNoticeView;
    @NonNull
    public final LuckyResultSvgaView luckyResultView1;
    @NonNull
    public final LuckyResultSvgaView luckyResultView2;
    @NonNull
    public final LuckyResultSvgaView luckyResultView3;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ChatPadHintTextView tvAtHint;
    @NonNull
    public final BarrageContainerView barrageView;
    @NonNull
    public final com.fensara.live.biz.live.popup.giftpanel.ComboLayout comboLayout;

    public AnchorMetuliveRoomlayerChatpadBaseBinding(Object _bindingComponent, View _root, JoinFloatView joinFloatView,
            ConstraintLayout joinLayout, LuckGiftGlobalNoticeContainerView luckyGiftNoticeView,
            LuckyResultSvgaView luckyResultView1, LuckyResultSvgaView luckyResultView2,
            LuckyResultSvgaView luckyResultView3, ConstraintLayout contentLayout, RecyclerView messageList,
            ConstraintLayout rootLayout, ChatPadHintTextView tvAtHint, BarrageContainerView barrageView, com.fensara.live.biz.live.popup.giftpanel.ComboLayout comboLayout) {
        super(_bindingComponent, _root, 0);
        this.joinFloatView = joinFloatView;
        this.joinLayout = joinLayout;
        this.luckyGiftNoticeView = luckyGiftNoticeView;
        this.luckyResultView1 = luckyResultView1;
        this.luckyResultView2 = luckyResultView2;
        this.luckyResultView3 = luckyResultView3;
        this.contentLayout = contentLayout;
        this.messageList = messageList;
        this.rootLayout = rootLayout;
        this.tvAtHint = tvAtHint;
        this.barrageView = barrageView;
        this.comboLayout = comboLayout;
    }

    @NonNull
    public static AnchorMetuliveRoomlayerChatpadBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AnchorMetuliveRoomlayerChatpadBaseBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_metulive_roomlayer_chatpad_base, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnchorMetuliveRoomlayerChatpadBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AnchorMetuliveRoomlayerChatpadBaseBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_metulive_roomlayer_chatpad_base, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AnchorMetuliveRoomlayerChatpadBaseBinding bind(@NonNull View view) {
        return (AnchorMetuliveRoomlayerChatpadBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.anchor_metulive_roomlayer_chatpad_base);
    }

    @NonNull
    public LuckyResultSvgaView getFirstLuckyResultView() {
        return luckyResultView1;
    }

    @NonNull
    public LuckyResultSvgaView getSecondLuckyResultView() {
        return luckyResultView2;
    }

    @NonNull
    public LuckyResultSvgaView getThirdLuckyResultView() {
        return luckyResultView3;
    }

    @NonNull
    public ChatPadHintTextView getAtMessageHint() {
        return tvAtHint;
    }

    @NonNull
    public LuckGiftGlobalNoticeContainerView getNoticeContainer() {
        return luckyGiftNoticeView;
    }
}
