/*
 * Decodes a float join payload into LiveRoomOnFloatJoinMsgPkg. When decoding gives a non-null
 * object, it publishes that object on floatJoinMessages for live-room subscribers; cmd and nsp are
 * ignored.
 */
package com.live.stocket_connect.task;

import com.live.bean.LiveRoomOnFloatJoinMsgPkg;
import com.live.stocket_connect.LiveRoomSocketEventCenter;
import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.socket.SocketTaskHandler;

import org.json.JSONObject;

public final class LiveRoomOnFloatJoinTaskHandler implements SocketTaskHandler {
    @Override
    public final void handleTask(String cmd, JSONObject data, String nsp) {
        LiveRoomOnFloatJoinMsgPkg floatJoin = (LiveRoomOnFloatJoinMsgPkg) GsonHolder.gson.fromJson(data != null ? data.toString() : null, LiveRoomOnFloatJoinMsgPkg.class);
        if (floatJoin != null) {
            LiveRoomSocketEventCenter.instance.getClass();
            LiveRoomSocketEventCenter.floatJoinMessages.accept(floatJoin);
        }
    }
}
