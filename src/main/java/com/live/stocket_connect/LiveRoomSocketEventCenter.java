/*
 * Central set of PublishRelay streams. Socket task handlers publish decoded live-room messages
 * here, and subscribers receive them, with one relay for each message type.
 */
package com.live.stocket_connect;

import com.fensara.live.biz.liv.usercenter.user_task.TaskCompleteTip;
import com.jakewharton.rxrelay2.PublishRelay;
import com.live.bean.LiveAnchorTip;
import com.live.bean.LiveRoomCommandMsg;
import com.live.bean.LiveRoomOnCreditMsgPkg;
import com.live.bean.LiveRoomOnFloatJoinMsgPkg;
import com.live.pk.CancelPkInviteData;
import com.live.pk.PkInviteInfo;
import com.fensara.live.biz.live.LiveRoomChatMessagePkg;
import com.fensara.live.biz.live.LiveRoomGiftMsgPkg;
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent;

public final class LiveRoomSocketEventCenter {
    /**
     * The instance carries no state, because every relay is static and handlers reach the relays
     * through the class.
     */
    public static final LiveRoomSocketEventCenter instance = new LiveRoomSocketEventCenter();
    /**
     * A PublishRelay passes each value only to subscribers present at accept time and keeps no
     * last value, so a late subscriber misses earlier messages. Relays never complete or error.
     */
    public static final PublishRelay<LiveRoomChatMessagePkg> chatMessages = PublishRelay.create();
    public static final PublishRelay<LiveRoomGiftMsgPkg> giftMessages = PublishRelay.create();
    public static final PublishRelay<LiveRoomCommandMsg> commands = PublishRelay.create();
    public static final PublishRelay<LuckyGiftEvent> luckyGiftEvents = PublishRelay.create();
    public static final PublishRelay<LiveRoomOnCreditMsgPkg> creditMessages = PublishRelay.create();
    public static final PublishRelay<LiveAnchorTip> anchorTips = PublishRelay.create();
    public static final PublishRelay<LiveRoomOnFloatJoinMsgPkg> floatJoinMessages = PublishRelay.create();
    public static final PublishRelay<PkInviteInfo> pkInvites = PublishRelay.create();
    public static final PublishRelay<CancelPkInviteData> cancelPkInvites = PublishRelay.create();
    public static final PublishRelay<TaskCompleteTip> taskCompleteTips = PublishRelay.create();
}
