/*
 * Payload holding only a timestamp, set to wall-clock milliseconds at construction and replaceable
 * through the setter. It does not extend BaseEventData, so it has no channel id.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

@StabilityInferred(parameters = 1)
@KeepNotProguard
public final class EmptyEventLog {
    public static final int $stable = 8;
    private long tm = System.currentTimeMillis();

    public final long getTm$app_publishRelease() {
        return this.tm;
    }

    public final void setTm$app_publishRelease(long tm) {
        this.tm = tm;
    }
}
