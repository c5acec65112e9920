/*
 * Holds two optional values, nextWaitTime and rewardDiamonds, each exposed through a plain getter
 * and setter.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class TakeTreasureResp {
    public static final int $stable = 8;
    /**
     * Both fields are boxed Long, so an absent value stays null rather than 0; callers must check
     * for null before unboxing, or a NullPointerException is thrown.
     */
    @Nullable
    private Long nextWaitTime;
    @Nullable
    private Long rewardDiamonds;

    @Nullable
    public final Long getNextWaitTime() {
        return this.nextWaitTime;
    }

    @Nullable
    public final Long getRewardDiamonds() {
        return this.rewardDiamonds;
    }

    public final void setNextWaitTime(@Nullable Long nextWaitTime) {
        this.nextWaitTime = nextWaitTime;
    }

    public final void setRewardDiamonds(@Nullable Long rewardDiamonds) {
        this.rewardDiamonds = rewardDiamonds;
    }
}
