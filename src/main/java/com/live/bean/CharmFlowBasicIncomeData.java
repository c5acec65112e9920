/*
 * Basic income breakdown: three nullable Long amounts for gift income, hourly reward and invite
 * reward, each with a getter and setter.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * 基本收入
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CharmFlowBasicIncomeData {
    public static final int $stable = 8;

    /**
     * There is no constructor, so all three fields start null until a setter fills them; any sum
     * must treat null as absent, not as zero.
     */
    @Nullable
    private Long giftIncome;

    @Nullable
    private Long hourReward;

    @Nullable
    private Long inviteReward;

    public final @Nullable Long getGiftIncome() {
        return this.giftIncome;
    }

    public final void setGiftIncome(@Nullable Long giftIncome) {
        this.giftIncome = giftIncome;
    }

    public final @Nullable Long getHourReward() {
        return this.hourReward;
    }

    public final void setHourReward(@Nullable Long hourReward) {
        this.hourReward = hourReward;
    }

    public final @Nullable Long getInviteReward() {
        return this.inviteReward;
    }

    public final void setInviteReward(@Nullable Long inviteReward) {
        this.inviteReward = inviteReward;
    }
}
