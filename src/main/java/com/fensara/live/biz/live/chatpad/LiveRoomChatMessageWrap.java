/*
 * Holds one chat message in a mutable field, so the message can be replaced while the wrapper
 * object stays the same.
 */
package com.fensara.live.biz.live.chatpad;

import com.fensara.live.biz.live.LiveRoomChatMessage;

import org.jetbrains.annotations.NotNull;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class LiveRoomChatMessageWrap {
    @NotNull
    public LiveRoomChatMessage<Object> message;

    public LiveRoomChatMessageWrap(@NotNull LiveRoomChatMessage<Object> message) {
        this.message = message;
    }
}
