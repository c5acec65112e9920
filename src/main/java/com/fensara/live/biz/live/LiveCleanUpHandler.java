/*
 * Socket handler that forwards client-identifier cancel events. Only messageType 503 messages are
 * acted on. Each distinct non-empty clientIdentifier is pushed to
 * LiveRoomSocketEventCenter.clientIdentifierCancelEvent once per handler instance, and the seen
 * identifiers are kept in a set owned by that instance.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.biz.live.socket.SocketTaskHandler;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@StabilityInferred(parameters = 0)
public final class LiveCleanUpHandler implements SocketTaskHandler {

    /**
     * Grows by one entry per forwarded identifier. No shown code removes entries, so a repeated
     * identifier stays suppressed for the life of this handler.
     */
    @NotNull
    public final HashSet<String> handledClientIdentifiers = new HashSet<>();

    @Override // com.fensara.live.biz.live.socket.SocketTaskHandler
    public final void handleTask(@NotNull String eventName, @Nullable JSONObject jSONObject, @NotNull String receiverId) {
        // A null payload yields null here, which fails the 503 test. So jSONObject is non-null
        // inside the branch below.
        Integer valueOf = jSONObject != null ? Integer.valueOf(jSONObject.optInt("messageType")) : null;
        if (valueOf != null && valueOf.intValue() == 503) {
            // org.json returns an empty string for a missing key, so the length check below also
            // covers absent identifiers.
            String optString = jSONObject.optString("clientIdentifier");
            // Each client identifier is forwarded only once
            if (optString == null || optString.length() == 0 || this.handledClientIdentifiers.contains(optString)) {
                return;
            }
            // Recorded before the event is emitted, so a repeat of the same identifier returns
            // early even if a subscriber triggers reentry.
            this.handledClientIdentifiers.add(optString);
            LiveRoomSocketEventCenter.clientIdentifierCancelEvent.accept(optString);
        }
    }

}
