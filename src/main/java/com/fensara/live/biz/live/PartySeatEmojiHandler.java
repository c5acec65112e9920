/*
 * Turns a socket event's JSON data into a PartyEmojiMsgPkg with the shared Gson instance and
 * passes it to LiveRoomSocketEventCenter.emojiSubject. The eventType and extra arguments are
 * ignored.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.socket.SocketTaskHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@StabilityInferred(parameters = 0)
public final class PartySeatEmojiHandler implements SocketTaskHandler {

    @Override
    public final void handleTask(@NotNull String eventType, @Nullable JSONObject data, @NotNull String extra) {
        try {
            // Null data becomes the text "null", which Gson parses to null, so nothing is emitted.
            // Malformed JSON throws and is caught below, which also emits nothing.
            PartyEmojiMsgPkg partyEmojiMsgPkg = GsonHolder.GSON.fromJson(String.valueOf(data), PartyEmojiMsgPkg.class);
            if (partyEmojiMsgPkg != null) {
                LiveRoomSocketEventCenter.emojiSubject.accept(partyEmojiMsgPkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
