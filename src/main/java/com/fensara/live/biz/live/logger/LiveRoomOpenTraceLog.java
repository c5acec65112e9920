package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * Room-open trace; spend is the total open time and the two extra spans give the token and
 * RTC-join times.
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomOpenTraceLog extends LiveTraceLog {
    public static final int $stable = 0;
    @Nullable
    private final String currentStep;
    @Nullable
    private final Long getTokenSpend;
    @Nullable
    private final Long joinRtcSpend;
    private final boolean isRtmpRoom;

    public LiveRoomOpenTraceLog(int i, @Nullable String str, @Nullable String str2, @Nullable Long l, @Nullable Long l2, @Nullable Long l3, boolean z) {
        // The l argument becomes the inherited spend, while l2 and l3 are the per-step spans.
        super(i, str, l);
        this.currentStep = str2;
        this.getTokenSpend = l2;
        this.joinRtcSpend = l3;
        this.isRtmpRoom = z;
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
