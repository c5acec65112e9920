/*
 * Holds app-wide state for the anchor's live room: whether it is live, the room music controller
 * and the current room id. SingletonHolder creates the one manager, and static init copies it into
 * instance.
 */
package com.live.stocket_connect;

import com.fensara.live.biz.live.LiveRoomManager;
import com.fensara.live.biz.live.music.RoomMusicController;
import com.fensara.live.biz.live.socket.SocketWorker;
import com.fensara.live.biz.live.socket.WebSocketEventCenter;
import com.live.stocket_connect.task.CallChatHandler;
import com.live.stocket_connect.task.CancelPkInviteTaskHandler;
import com.live.stocket_connect.task.InvitePKTaskHandler;
import com.live.stocket_connect.task.LiveAnchorTipTaskHandler;
import com.live.stocket_connect.task.LiveRoomChatMessageTaskHandler;
import com.live.stocket_connect.task.LiveRoomCmdTaskHandler;
import com.live.stocket_connect.task.LiveRoomGiftMessageTaskHandler;
import com.live.stocket_connect.task.LiveRoomOnCreditTaskHandler;
import com.live.stocket_connect.task.LiveRoomOnFloatJoinTaskHandler;
import com.live.stocket_connect.task.TaskCompleteTipTaskHandler;

public final class AnchorLiveRoomManager {
    public static final Companion companion = new Companion();
    public static final AnchorLiveRoomManager instance;
    public boolean isLive;
    public RoomMusicController musicController;
    /**
     * The gift message handler reads this and drops gifts while it is null or empty.
     */
    private String roomId;

    private final LiveRoomChatMessageTaskHandler chatMessageTaskHandler = new LiveRoomChatMessageTaskHandler();
    private final LiveRoomGiftMessageTaskHandler giftMessageTaskHandler = new LiveRoomGiftMessageTaskHandler();
    private final LiveRoomCmdTaskHandler cmdTaskHandler = new LiveRoomCmdTaskHandler();
    private final LiveRoomOnCreditTaskHandler creditTaskHandler = new LiveRoomOnCreditTaskHandler();
    private final LiveRoomOnFloatJoinTaskHandler floatJoinTaskHandler = new LiveRoomOnFloatJoinTaskHandler();
    private final LiveAnchorTipTaskHandler anchorTipTaskHandler = new LiveAnchorTipTaskHandler();
    private final InvitePKTaskHandler invitePKTaskHandler = new InvitePKTaskHandler();
    private final CancelPkInviteTaskHandler cancelPkInviteTaskHandler = new CancelPkInviteTaskHandler();
    private final TaskCompleteTipTaskHandler taskCompleteTipTaskHandler = new TaskCompleteTipTaskHandler();
    private final CallChatHandler callChatHandler = new CallChatHandler();

    public static final class Companion {
    }

    /**
     * Command names of the anchor-side pushes on the live-room socket. Chat, gift, destroy and
     * co-host (onCallChat) share their names with the audience side, so they go to the anchor
     * handlers only while the anchor has a room.
     */
    public static final class SOCKET_CMD {
        public static final String onCredit = "onCredit";
        public static final String onFloatJoin = "onFloatJoin";
        public static final String onAnchorTip = "onAnchorTip";
        public static final String onInvitePk = "onInvitePk";
        public static final String onCancelPkInvite = "onCancelPkInvite";
        public static final String onTaskCompleteTip = "onTaskCompleteTip";
        public static final String onCallChat = "onCallChat";
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
        SocketWorker worker = WebSocketEventCenter.socketWorkerState.getValue();
        if (worker != null) {
            registerRoomHandlers(worker);
        }
    }

    private void registerTaskHandlers(SocketWorker worker) {
        worker.registerTaskHandler(SOCKET_CMD.onCredit, creditTaskHandler);
        worker.registerTaskHandler(SOCKET_CMD.onFloatJoin, floatJoinTaskHandler);
        worker.registerTaskHandler(SOCKET_CMD.onAnchorTip, anchorTipTaskHandler);
        worker.registerTaskHandler(SOCKET_CMD.onInvitePk, invitePKTaskHandler);
        worker.registerTaskHandler(SOCKET_CMD.onCancelPkInvite, cancelPkInviteTaskHandler);
        worker.registerTaskHandler(SOCKET_CMD.onTaskCompleteTip, taskCompleteTipTaskHandler);
        registerRoomHandlers(worker);
    }

    /**
     * With a room, the shared room commands go to the anchor handlers; without one, back to the
     * audience handlers of LiveRoomManager.
     */
    private void registerRoomHandlers(SocketWorker worker) {
        LiveRoomManager audience = LiveRoomManager.instance;
        boolean anchor = roomId != null && !roomId.isEmpty();
        worker.registerTaskHandler(LiveRoomManager.SOCKET_CMD.onLiveChat, anchor ? chatMessageTaskHandler : audience.chatMessageTaskHandler);
        worker.registerTaskHandler(LiveRoomManager.SOCKET_CMD.onLiveChatEmoji, anchor ? chatMessageTaskHandler : audience.chatMessageTaskHandler);
        worker.registerTaskHandler(LiveRoomManager.SOCKET_CMD.onLiveGiftCombo, anchor ? giftMessageTaskHandler : audience.giftMessageTaskHandler);
        worker.registerTaskHandler(LiveRoomManager.SOCKET_CMD.onLiveDestroy, anchor ? cmdTaskHandler : audience.cmdTaskHandler);
        worker.registerTaskHandler(SOCKET_CMD.onCallChat, anchor ? callChatHandler : audience.callChatHandler);
    }

    public static final class SingletonHolder {
        public static final SingletonHolder instance = new SingletonHolder();
        public static final AnchorLiveRoomManager manager = new AnchorLiveRoomManager();
    }

    static {
        SingletonHolder singletonHolder = SingletonHolder.instance;
        instance = SingletonHolder.manager;
        WebSocketEventCenter.socketWorkerState.subscribe(instance::registerTaskHandlers);
    }
}
