/*
 * Exposes one process-wide relay through which open-gift-dialog requests are published and
 * observed.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jakewharton.rxrelay2.PublishRelay;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LiveRoomEventCenter {
    @NotNull
    public static final LiveRoomEventCenter INSTANCE = new LiveRoomEventCenter();
    /**
     * A PublishRelay passes each accepted value only to subscribers already present, without
     * replay or terminal events, so a subscriber added later misses earlier requests.
     */
    @NotNull
    public static final PublishRelay<OpenGiftDialogReq> openGiftDialogRelay = PublishRelay.create();
}
