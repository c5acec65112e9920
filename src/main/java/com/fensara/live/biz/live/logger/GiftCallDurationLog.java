/*
 * Payload holding a boxed Long duration, which may be null, unlike a primitive. It stands alone,
 * without BaseEventData's channel id.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GiftCallDurationLog {
    public static final int $stable = 0;
    @Nullable
    private final Long duration;

    public GiftCallDurationLog(@Nullable Long duration) {
        this.duration = duration;
    }

    @Nullable
    public final Long getDuration() {
        return this.duration;
    }
}
