/*
 * Recharge event payload that also records a duration. The duration is a primitive long, so it is
 * always present.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public class DurationEventLog extends RechargeEventLog {
    public static final int $stable = 0;
    private final long duration;

    /**
     * scenes and rechargeAmount go up through RechargeEventLog to ScenesEventLog.
     */
    public DurationEventLog(@Nullable String scenes, @Nullable String rechargeAmount, long duration) {
        super(scenes, rechargeAmount);
        this.duration = duration;
    }

    public final long getDuration() {
        return this.duration;
    }
}
