/*
 * Holds a single nullable Long wait time with a getter and setter. It starts null, so unboxing it
 * to a long before it is set throws NullPointerException.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GetTreasureResp {
    public static final int $stable = 8;
    @Nullable
    private Long waitTime;

    @Nullable
    public final Long getWaitTime() {
        return this.waitTime;
    }

    public final void setWaitTime(@Nullable Long waitTime) {
        this.waitTime = waitTime;
    }
}
