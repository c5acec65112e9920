/*
 * Decodes an anchor tip payload into LiveAnchorTip and publishes it on the anchorTips relay; a
 * null payload decodes to null and is dropped without publishing anything.
 */
package com.live.stocket_connect.task;

import com.live.bean.LiveAnchorTip;
import com.live.stocket_connect.LiveRoomSocketEventCenter;
import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.socket.SocketTaskHandler;

import org.json.JSONObject;

public final class LiveAnchorTipTaskHandler implements SocketTaskHandler {
    @Override
    public final void handleTask(String cmd, JSONObject data, String nsp) {
        LiveAnchorTip anchorTip = (LiveAnchorTip) GsonHolder.gson.fromJson(data != null ? data.toString() : null, LiveAnchorTip.class);
        if (anchorTip != null) {
            LiveRoomSocketEventCenter.instance.getClass();
            LiveRoomSocketEventCenter.anchorTips.accept(anchorTip);
        }
    }
}
