/*
 * Decodes a PK invitation payload into PkInviteInfo with the shared Gson instance and publishes it
 * on the pkInvites relay to its current subscribers.
 */
package com.live.stocket_connect.task;

import com.live.pk.PkInviteInfo;
import com.live.stocket_connect.LiveRoomSocketEventCenter;
import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.socket.SocketTaskHandler;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class InvitePKTaskHandler implements SocketTaskHandler {
    @Override
    public final void handleTask(String cmd, JSONObject data, @NotNull String namespace) {
        Objects.toString(data);
        PkInviteInfo pkInvite = (PkInviteInfo) GsonHolder.gson.fromJson(data != null ? data.toString() : null, PkInviteInfo.class);
        // Skipped when data is null, because Gson returns null for a null string; cmd and
        // namespace are not read.
        if (pkInvite != null) {
            LiveRoomSocketEventCenter.instance.getClass();
            LiveRoomSocketEventCenter.pkInvites.accept(pkInvite);
        }
    }
}
