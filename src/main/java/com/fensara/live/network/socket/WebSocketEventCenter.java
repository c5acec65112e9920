package com.fensara.live.network.socket;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jakewharton.rxrelay2.BehaviorRelay;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class WebSocketEventCenter {

    @NotNull
    public static final WebSocketEventCenter instance = new WebSocketEventCenter();

    /**
     * Being a BehaviorRelay, a new subscriber at once gets the last SocketWorker accepted, if any.
     */
    @NotNull
    public static final BehaviorRelay<SocketWorker> workerRelay = BehaviorRelay.create();
}
