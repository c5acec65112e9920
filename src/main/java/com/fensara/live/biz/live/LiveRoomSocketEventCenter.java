/*
 * Central set of static PublishRelay fields through which socket task handlers pass parsed
 * live-room messages to subscribers. A handler calls accept on a relay, and subscribers listen to
 * that same static instance. A PublishRelay delivers only the events accepted after a subscriber
 * joins and has no error or completion event, so a late subscriber misses earlier messages. The
 * relays are created when the class loads and are shared by every caller.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jakewharton.rxrelay2.PublishRelay;
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent;
import com.fensara.live.biz.live.popup.combo.ComboEvent;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LiveRoomSocketEventCenter {

    /**
     * INSTANCE holds no state; every relay is a static field reached through the class itself.
     */
    @NotNull
    public static final LiveRoomSocketEventCenter INSTANCE = new LiveRoomSocketEventCenter();

    @NotNull
    public static final PublishRelay<LiveRoomChatMessagePkg> chatMessageRelay = PublishRelay.create();

    /**
     * Carries whole LiveRoomGiftMsgPkg packages rather than single gift messages, so subscribers
     * unpack the message and linked user lists themselves.
     */
    @NotNull
    public static final PublishRelay<LiveRoomGiftMsgPkg> giftMsgRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<ComboEvent> comboEventRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<LiveRoomCommandMsg> commandMsgRelay = PublishRelay.create();

    /**
     * Fed by LiveRoomOnFloatTaskHandler with whole packages, and only when the strategy is not
     * blocked.
     */
    @NotNull
    public static final PublishRelay<LiveOnFloatMsgPkg> floatMsgRelay = PublishRelay.create();

    /**
     * Fed by LiveRoomOnGameFloatTaskHandler with the whole parsed payload when the first message
     * has messageType 123.
     */
    @NotNull
    public static final PublishRelay<LiveOnGameFloatMsgPkg> gameFloatMsgRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<LiveOnAskGiftMessagePkg> askGiftMessageRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<LiveAnchorLeaveMsgPkg> anchorLeaveRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<LiveRoomCallNoticeMessagePkg> callNoticeRelay = PublishRelay.create();

    /**
     * luckyGiftRelay and luckyGiftResultRelay share the LuckyGiftEvent type, so subscribers tell
     * the two streams apart by the relay an event arrives on, not by its type.
     */
    @NotNull
    public static final PublishRelay<LuckyGiftEvent> luckyGiftRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<LuckyGiftEvent> luckyGiftResultRelay = PublishRelay.create();

    /**
     * Carries LiveRoomTypeChangeMsgPkg, whose contentObj holds a room type string and a price.
     */
    @NotNull
    public static final PublishRelay<LiveRoomTypeChangeMsgPkg> roomTypeChangeRelay = PublishRelay.create();

    /**
     * Carries single LiveDrawPrizeMsg contents, not packages. For a 124 message,
     * LiveRoomOnGameFloatTaskHandler sends one event for each non-null content, each carrying the
     * first linked user or null.
     */
    @NotNull
    public static final PublishRelay<LiveDrawPrizeMsg> drawPrizeRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<BottomLabel> bottomLabelRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<LiveRoomConnectHandleMsg> connectHandleRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<LiveRoomConnectInviteMsg> connectInviteRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<LiveRoomConnectExitMsg> connectExitRelay = PublishRelay.create();

    /**
     * Named as a subject but, like every field here, it is a PublishRelay: it takes accept and has
     * no onError or onComplete.
     */
    @NotNull
    public static final PublishRelay<LiveRoomConnectUserJoinQueueMsg> joinQueueSubject = PublishRelay.create();

    @NotNull
    public static final PublishRelay<LiveRoomConnectCloseMsg> connectCloseRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<PartyRoomInviteMsg> partyInviteRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<PartyRoomBlockMsg> partyBlockRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<PartyRoomKickedMsg> partyKickedRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<PartyRoomInviteResultMsg> partyInviteResultRelay = PublishRelay.create();

    /**
     * gameLuckyTipComeInRelay and gameLuckyResultRelay carry the same message type; pick the relay
     * by stage (501 come-in, 502 result).
     */
    @NotNull
    public static final PublishRelay<PartyRoomGameLuckyTipMsg> gameLuckyTipComeInRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<PartyRoomGameLuckyTipMsg> gameLuckyResultRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<BigRDialogInfo> bigRDialogRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<GiftSustainEffectMsg> giftSustainEffectRelay = PublishRelay.create();

    /**
     * Also a PublishRelay despite the name, so it can't be ended or errored by a sender.
     */
    @NotNull
    public static final PublishRelay<LiveOnFloatV2MsgPkg> floatV2Subject = PublishRelay.create();

    @NotNull
    public static final PublishRelay<LiveUserBlockNotifyItem> userBlockSubject = PublishRelay.create();

    @NotNull
    public static final PublishRelay<PartyEmojiMsgPkg> emojiSubject = PublishRelay.create();

    @NotNull
    public static final PublishRelay<PurchaseAristocratMsg> purchaseSubject = PublishRelay.create();

    /**
     * Carries bare Boolean values with no message object attached.
     */
    @NotNull
    public static final PublishRelay<Boolean> luckyBagSubject = PublishRelay.create();

    /**
     * (false, channelId) for messageType 507, (true, channelId) for 508.
     */
    @NotNull
    public static final PublishRelay<Pair<Boolean, String>> micOptionEvent = PublishRelay.create();

    /**
     * Each event is a single String with no surrounding message object.
     */
    @NotNull
    public static final PublishRelay<String> clientIdentifierCancelEvent = PublishRelay.create();
}
