/*
 * Trace payload for a room-open attempt, built by LiveRoomOpenLogHelper. It holds LiveTraceLog's
 * code, msg and total spend, plus the step reached, the token and RTC join spans, and the RTMP
 * flag.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomOpenTraceLog extends LiveTraceLog {
    public static final int $stable = 0;
    /**
     * Passed through unchanged from logRoomOpen's step argument, so it may be null.
     */
    @Nullable
    private final String currentStep;
    @Nullable
    private final Long getTokenSpend;
    @Nullable
    private final Long joinRtcSpend;
    /**
     * Primitive, so it is always present, unlike the boxed span fields.
     */
    private final boolean isRtmpRoom;

    public LiveRoomOpenTraceLog(int code, @Nullable String msg, @Nullable String currentStep, @Nullable Long spend, @Nullable Long getTokenSpend, @Nullable Long joinRtcSpend, boolean isRtmpRoom) {
        // spend becomes the inherited spend, while getTokenSpend and joinRtcSpend are the per-step
        // spans.
        super(code, msg, spend);
        this.currentStep = currentStep;
        this.getTokenSpend = getTokenSpend;
        this.joinRtcSpend = joinRtcSpend;
        this.isRtmpRoom = isRtmpRoom;
    }

    @Nullable
    public final String getCurrentStep() {
        return this.currentStep;
    }

    @Nullable
    public final Long getGetTokenSpend() {
        return this.getTokenSpend;
    }

    @Nullable
    public final Long getJoinRtcSpend() {
        return this.joinRtcSpend;
    }

    public final boolean isRtmpRoom() {
        return this.isRtmpRoom;
    }
}
