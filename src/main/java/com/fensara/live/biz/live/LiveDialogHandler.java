/*
 * Handles socket tasks that carry room type changes. It pulls the array under "message" from the
 * content object, picks out entries whose messageType is 120 or 121, parses each with Gson into a
 * LiveRoomTypeChangeMsgPkg and passes it to LiveRoomSocketEventCenter.roomTypeChangeRelay. The
 * seenClientIdentifiers set lets a given client identifier through once per handler instance.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.socket.SocketTaskHandler;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播房间类型变更
 * */
@StabilityInferred(parameters = 0)
public final class LiveDialogHandler implements SocketTaskHandler {
    /**
     * Grows by one entry per forwarded message; nothing in this class removes entries, so they
     * last as long as the handler.
     */
    @NotNull
    public final HashSet<String> seenClientIdentifiers = new HashSet<>();

    @Override
    public final void handleTask(@NotNull String message, @Nullable JSONObject content, @NotNull String contentStr) throws JSONException {
        // A null content, or one with no array under "message", ends the call with no error; the
        // message and contentStr parameters are not read.
        JSONArray messageArray = content != null ? content.optJSONArray("message") : null;
        if (messageArray == null) {
            return;
        }
        int length = messageArray.length();
        for (int i = 0; i < length; i++) {
            Object entry = messageArray.get(i);
            // Array entries that are not JSON objects, such as strings or numbers, are skipped.
            JSONObject messageObject = entry instanceof JSONObject ? (JSONObject) entry : null;
            if (messageObject != null) {
                // optInt gives 0 when messageType is missing or not numeric; 0 matches no case, so
                // such entries are ignored like any other type.
                switch (messageObject.optInt("messageType")) {
                    case 120:
                    case 121:
                        LiveRoomTypeChangeMsgPkg msgPkg = GsonHolder.gson.fromJson(messageObject.toString(), LiveRoomTypeChangeMsgPkg.class);
                        String clientId = msgPkg.getClientIdentifier();
                        // A missing or already seen identifier skips only this message
                        if (clientId == null || clientId.length() == 0 || this.seenClientIdentifiers.contains(clientId)) {
                            continue;
                        }
                        // The identifier is recorded before the relay call, so even if accept
                        // throws, a redelivered copy with the same identifier is not forwarded
                        // again.
                        this.seenClientIdentifiers.add(clientId);
                        LiveRoomSocketEventCenter.roomTypeChangeRelay.accept(msgPkg);
                        break;
                }
            }
        }
    }
}
