/*
 * Holds how long the bet and add-bet stages of a turntable round last, in milliseconds, as
 * nullable Longs. A missing value is null rather than zero, so unboxing it without a check throws.
 */
package com.fensara.live.biz.game.turntable;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class StageDurationConfig {
    public static final int $stable = 0;
    /**
     * 下注阶段的时长 毫秒
     */
    @Nullable
    private Long betStageMillis;
    /**
     * 加注阶段的时长 毫秒
     */
    @Nullable
    private Long addBetStageMillis;

    @Nullable
    public final Long getAddBetStageMillis() {
        return this.addBetStageMillis;
    }

    @Nullable
    public final Long getBetStageMillis() {
        return this.betStageMillis;
    }
}
