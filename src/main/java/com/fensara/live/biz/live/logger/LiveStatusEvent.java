/*
 * Event payload carrying one status string, which may be null, with the channel id BaseEventData
 * captures when the event is built.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveStatusEvent extends BaseEventData {
    public static final int $stable = 0;
    @Nullable
    private final String status;

    public LiveStatusEvent(@Nullable String status) {
        this.status = status;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }
}
