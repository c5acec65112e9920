/*
 * Reward summary made of a nullable finished-user count and a nullable reward credit, with plain
 * getters and setters.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class RewardInfo {
    public static final int $stable = 8;

    @Nullable
    private Integer finishUserCount;

    /**
     * Held as Long, unlike the Integer count, so credit values beyond the int range fit. Null
     * means unset rather than zero.
     */
    @Nullable
    private Long rewardCredit;

    @Nullable
    public final Integer getFinishUserCount() {
        return this.finishUserCount;
    }

    @Nullable
    public final Long getRewardCredit() {
        return this.rewardCredit;
    }

    public final void setFinishUserCount(@Nullable Integer finishUserCount) {
        this.finishUserCount = finishUserCount;
    }

    public final void setRewardCredit(@Nullable Long rewardCredit) {
        this.rewardCredit = rewardCredit;
    }
}
