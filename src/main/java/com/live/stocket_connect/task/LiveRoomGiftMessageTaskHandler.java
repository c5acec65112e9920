/*
 * Decodes a gift message payload and publishes it on the giftMessages relay, but only while
 * AnchorLiveRoomManager holds a non-empty room id; cmd and nsp are ignored.
 */
package com.live.stocket_connect.task;

import com.live.stocket_connect.AnchorLiveRoomManager;
import com.live.stocket_connect.LiveRoomSocketEventCenter;
import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.LiveRoomGiftMsgPkg;
import com.fensara.live.biz.live.socket.SocketTaskHandler;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class LiveRoomGiftMessageTaskHandler implements SocketTaskHandler {
    @Override
    public final void handleTask(String cmd, JSONObject data, @NotNull String nsp) {
        // Decoding runs before the room check, so malformed JSON throws even when no room is
        // active.
        LiveRoomGiftMsgPkg giftMsgPkg = (LiveRoomGiftMsgPkg) GsonHolder.gson.fromJson(data != null ? data.toString() : null, LiveRoomGiftMsgPkg.class);
        AnchorLiveRoomManager.Companion companion = AnchorLiveRoomManager.companion;
        String roomId = AnchorLiveRoomManager.instance.getRoomId();
        // Gift messages are only dispatched while a room is active
        if ((roomId == null || roomId.length() == 0 ? 1 : 0) != 0) {
            return;
        }
        // Example: a room id of "" returns early; with a room id set and null data, giftMsgPkg is
        // null here and nothing is published.
        if (giftMsgPkg != null) {
            LiveRoomSocketEventCenter.instance.getClass();
            LiveRoomSocketEventCenter.giftMessages.accept(giftMsgPkg);
        }
    }
}
