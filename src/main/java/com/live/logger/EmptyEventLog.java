/*
 * Event log entry that carries only a timestamp in wall-clock milliseconds. The timestamp is taken
 * when the object is created and can be replaced through the setter.
 */
package com.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class EmptyEventLog {
    private long tm = System.currentTimeMillis();

    public final long getTm$app_publishRelease() {
        return this.tm;
    }

    public final void setTm$app_publishRelease(long tm) {
        this.tm = tm;
    }
}
