/*
 * Socket handler that turns mic-option messages into events. messageType 507 emits (false,
 * channelId) and 508 emits (true, channelId) on LiveRoomSocketEventCenter.micOptionEvent. Any
 * other type or a null payload returns with no event.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jakewharton.rxrelay2.PublishRelay;
import com.fensara.live.biz.live.socket.SocketTaskHandler;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@StabilityInferred(parameters = 0)
public final class LiveOptMicHandler implements SocketTaskHandler {

    @Override // com.fensara.live.biz.live.socket.SocketTaskHandler
    public final void handleTask(@NotNull String eventName, @Nullable JSONObject jSONObject, @NotNull String receiverId) {
        Pair pair;
        PublishRelay<Pair<Boolean, String>> micOptionEvent;
        // A null payload gives null, which takes the early return below. So jSONObject is non-null
        // wherever optString is called.
        Integer valueOf = jSONObject != null ? Integer.valueOf(jSONObject.optInt("messageType")) : null;
        if (valueOf == null || valueOf.intValue() != 507) {
            // Reached for every non-507 value. Only 508 continues, and for example 503 returns
            // here.
            if (valueOf == null || valueOf.intValue() != 508) {
                return;
            }
            micOptionEvent = LiveRoomSocketEventCenter.micOptionEvent;
            // optString gives an empty string for a missing channelId, so the pair's second
            // element is never null.
            pair = new Pair(Boolean.TRUE, jSONObject.optString("channelId"));
        } else {
            micOptionEvent = LiveRoomSocketEventCenter.micOptionEvent;
            pair = new Pair(Boolean.FALSE, jSONObject.optString("channelId"));
        }
        // Exactly one emission per matching message. No de-duplication is done, unlike
        // LiveCleanUpHandler.
        micOptionEvent.accept(pair);
    }

}
