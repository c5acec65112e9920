/*
 * Reacts only to socket events whose body has message type 602, emitting Boolean.TRUE on
 * LiveRoomSocketEventCenter.luckyBagSubject as a bare signal.
 */
package com.fensara.live.biz.live;

import com.fensara.live.biz.live.socket.SocketTaskHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class LuckyBagHandler implements SocketTaskHandler {
    @Override
    public final void handleTask(@NotNull String eventName, @Nullable JSONObject data, @NotNull String msgId) {
        Integer valueOf = data != null ? Integer.valueOf(data.optInt("messageType")) : null;
        // Nothing from the body beyond its type is passed on; a null body or a missing type gives
        // 0 or null and is ignored.
        if (valueOf != null && valueOf.intValue() == 602) {
            LiveRoomSocketEventCenter.luckyBagSubject.accept(Boolean.TRUE);
        }
    }
}
