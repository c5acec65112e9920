/*
 * Exposes one static relay that sends reconnection events as Boolean values to the subscribers
 * present at the time.
 */
package com.live.stocket_connect;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

public final class WebSocketEventCenter {
    public static final WebSocketEventCenter instance = new WebSocketEventCenter();
    public static final PublishRelay<Boolean> reconnectionEvents;

    static {
        BehaviorRelay.create();
        reconnectionEvents = PublishRelay.create();
    }
}
