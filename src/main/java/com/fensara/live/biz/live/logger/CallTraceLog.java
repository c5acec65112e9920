/*
 * Trace payload for a call, built on LiveTraceLog with caller, callee and channel added. The MSG_
 * constants are fixed message strings for pickup, reject, timeout and busy outcomes.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CallTraceLog extends LiveTraceLog {
    public static final int $stable = 0;
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public static final String MSG_PICKUP = "pickup";
    @NotNull
    public static final String MSG_REJECT = "reject";
    @NotNull
    public static final String MSG_TIMEOUT = "timeout";
    @NotNull
    public static final String MSG_USER_BUSY = "reject_user_busy";
    @Nullable
    private final String channel;
    @Nullable
    private final String from;
    @Nullable
    private final String to;

    /**
     * Spend is passed as null, so a call trace carries no duration. This channel field is separate
     * from the channel id BaseEventData captures from the room.
     */
    public CallTraceLog(int code, @Nullable String msg, @Nullable String from, @Nullable String to, @Nullable String channel) {
        super(code, msg, null);
        this.from = from;
        this.to = to;
        this.channel = channel;
    }

    @Nullable
    public final String getChannel() {
        return this.channel;
    }

    @Nullable
    public final String getFrom() {
        return this.from;
    }

    @Nullable
    public final String getTo() {
        return this.to;
    }

    /**
     * Empty holder that only gives the Companion field its type; it adds no behaviour.
     */
    public static final class Companion {
    }
}
