/*
 * Holds the turntable reward split from the config response: the room owner's percentage and the
 * winner's percentage. Both are nullable Floats, so callers must check them before use, since
 * unboxing a missing value throws.
 */
package com.fensara.live.biz.game.turntable;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class PrizeRateConfig {
    public static final int $stable = 0;
    /**
     * 房主奖励百分比
     */
    @Nullable
    private Float roomOwnerRate;
    /**
     * 获胜者奖励百分比
     */
    @Nullable
    private Float winnerPrizeRate;
    @Nullable
    public final Float getRoomOwnerRate() {
        return this.roomOwnerRate;
    }

    @Nullable
    public final Float getWinnerPrizeRate() {
        return this.winnerPrizeRate;
    }
}
