/*
 * Process-wide relays for socket state. socketWorkerState gives each new subscriber the latest
 * SocketWorker, and connectedSignal sends connect events only to current subscribers.
 */
package com.fensara.live.biz.live.socket;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class WebSocketEventCenter {
    @NotNull
    public static final WebSocketEventCenter INSTANCE = new WebSocketEventCenter();
    /**
     * Starts empty, so subscribers get nothing until a worker is accepted.
     */
    @NotNull
    public static final BehaviorRelay<SocketWorker> socketWorkerState = BehaviorRelay.create();
    @NotNull
    public static final PublishRelay<Boolean> connectedSignal = PublishRelay.create();

}
