/*
 * Turns a socket payload cancelling a PK invite into CancelPkInviteData with the shared Gson
 * instance, then publishes it on the cancelPkInvites relay; cmd and nsp are not read.
 */
package com.live.stocket_connect.task;

import com.live.pk.CancelPkInviteData;
import com.live.stocket_connect.LiveRoomSocketEventCenter;
import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.socket.SocketTaskHandler;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class CancelPkInviteTaskHandler implements SocketTaskHandler {
    @Override
    public final void handleTask(String cmd, JSONObject data, @NotNull String nsp) {
        Objects.toString(data);
        // A null data gives Gson a null string, which decodes to null, so nothing is published;
        // malformed JSON throws from fromJson.
        CancelPkInviteData inviteData = (CancelPkInviteData) GsonHolder.gson.fromJson(data != null ? data.toString() : null, CancelPkInviteData.class);
        if (inviteData != null) {
            LiveRoomSocketEventCenter.instance.getClass();
            LiveRoomSocketEventCenter.cancelPkInvites.accept(inviteData);
        }
    }
}
