/*
 * Task section of the income center: a maximum party-hour reward count and an EnterCenterTask
 * holding the task cycle and progress list. Both are nullable and exposed only through getters, so
 * a missing section comes back as null.
 */
package com.fensara.live.biz.liv.usercenter.income_center;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 8)
@KeepNotProguard
public final class IncomeTaskHome {
    public static final int $stable = 8;

    @Nullable
    public final Long getMaxPartyHourRewardCount() {
        return this.maxPartyHourRewardCount;
    }

    @Nullable
    public final EnterCenterTask getEnterCenterTask() {
        return this.enterCenterTask;
    }

    @Nullable
    private Long maxPartyHourRewardCount;
    @Nullable
    private EnterCenterTask enterCenterTask;
}
