/*
 * Handles socket events and reacts only to message type 504 that carries a non-empty
 * clientIdentifier. Each new identifier is recorded in blockedClientIds, the body is parsed into a
 * LiveUserBlockNotifyItem, and that item is pushed to LiveRoomSocketEventCenter.userBlockSubject;
 * a repeated identifier stops before parsing.
 */
package com.fensara.live.biz.live;

import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.socket.SocketTaskHandler;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class LiveUserBlockHandler implements SocketTaskHandler {

    // Client identifiers already notified, so each block is dispatched only once
    @NotNull
    public final HashSet<String> blockedClientIds = new HashSet<>();

    @Override
    public final void handleTask(@NotNull String eventName, @Nullable JSONObject data, @NotNull String msgId) {
        // optInt yields 0 when the key is missing or not a number, so such bodies never match 504.
        Integer valueOf = data != null ? Integer.valueOf(data.optInt("messageType")) : null;
        if (valueOf != null && valueOf.intValue() == 504) {
            String clientIdentifier = data.optString("clientIdentifier");
            // optString returns an empty string for a missing key, so both checks send a message
            // without an identifier back early.
            if (clientIdentifier == null || clientIdentifier.length() == 0) {
                return;
            }
            if (this.blockedClientIds.contains(clientIdentifier)) {
                return;
            }
            // The identifier is recorded before parsing, so if parsing throws, a later message
            // with the same identifier is still ignored.
            this.blockedClientIds.add(clientIdentifier);
            LiveUserBlockNotifyItem msg = GsonHolder.gson.fromJson(data.toString(), LiveUserBlockNotifyItem.class);
            LiveRoomSocketEventCenter.userBlockSubject.accept(msg);
        }
    }
}
