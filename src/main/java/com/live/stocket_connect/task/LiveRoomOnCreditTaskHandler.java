/*
 * Decodes a credit message payload into LiveRoomOnCreditMsgPkg and publishes it on the
 * creditMessages relay. Unlike the gift handler, it does no room check; a null payload decodes to
 * null and nothing is sent.
 */
package com.live.stocket_connect.task;

import com.live.bean.LiveRoomOnCreditMsgPkg;
import com.live.stocket_connect.LiveRoomSocketEventCenter;
import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.socket.SocketTaskHandler;

import org.json.JSONObject;

public final class LiveRoomOnCreditTaskHandler implements SocketTaskHandler {
    @Override
    public final void handleTask(String cmd, JSONObject data, String nsp) {
        LiveRoomOnCreditMsgPkg onCredit = (LiveRoomOnCreditMsgPkg) GsonHolder.gson.fromJson(data != null ? data.toString() : null, LiveRoomOnCreditMsgPkg.class);
        if (onCredit != null) {
            LiveRoomSocketEventCenter.instance.getClass();
            LiveRoomSocketEventCenter.creditMessages.accept(onCredit);
        }
    }
}
