package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jakewharton.rxrelay2.PublishRelay;
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent;
import com.fensara.live.biz.live.popup.combo.ComboEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Process-wide hub of PublishRelays that socket handlers push into and UI code subscribes to.
 * PublishRelay never terminates and holds no replay, so subscribers only see events emitted after
 * they subscribe.
 */
@StabilityInferred(parameters = 0)
public final class LiveRoomSocketEventCenter {

    /**
     * Kept as a singleton handle, though all relays are static and are reached directly.
     */
    @NotNull
    public static final LiveRoomSocketEventCenter INSTANCE = new LiveRoomSocketEventCenter();

    @NotNull
    public static final PublishRelay<LiveRoomChatMessagePkg> chatMessageRelay = new PublishRelay<>();

    @NotNull
    public static final PublishRelay<LiveRoomGiftMsgPkg> giftMsgRelay = new PublishRelay<>();

    @NotNull
    public static final PublishRelay<ComboEvent> comboEventRelay = new PublishRelay<>();

    @NotNull
    public static final PublishRelay<LiveRoomCommandMsg> commandMsgRelay = new PublishRelay<>();

    @NotNull
    public static final PublishRelay<LiveOnFloatMsgPkg> floatMsgRelay = new PublishRelay<>();

    @NotNull
    public static final PublishRelay<LiveOnGameFloatMsgPkg> gameFloatMsgRelay = new PublishRelay<>();

    @NotNull
    public static final PublishRelay<LiveOnAskGiftMessagePkg> askGiftMessageRelay = new PublishRelay<>();

    @NotNull
    public static final PublishRelay<LiveAnchorLeaveMsgPkg> anchorLeaveRelay = new PublishRelay<>();

    @NotNull
    public static final PublishRelay<LiveRoomCallNoticeMessagePkg> callNoticeRelay = new PublishRelay<>();

    /**
     * luckyGiftRelay and luckyGiftResultRelay carry the same event type; pick the relay by stage,
     * not by payload class.
     */
    @NotNull
    public static final PublishRelay<LuckyGiftEvent> luckyGiftRelay = new PublishRelay<>();

    @NotNull
    public static final PublishRelay<LuckyGiftEvent> luckyGiftResultRelay = new PublishRelay<>();

    @NotNull
    public static final PublishRelay<LiveRoomTypeChangeMsgPkg> roomTypeChangeRelay = new PublishRelay<>();

    @NotNull
    public static final PublishRelay<LiveDrawPrizeMsg> drawPrizeRelay = new PublishRelay<>();

    @NotNull
    public static final PublishRelay<BottomLabel> bottomLabelRelay = new PublishRelay<>();
}
