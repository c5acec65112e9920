/*
 * Groups the daily reward and base salary sections of the income center into one container whose
 * getters may return null. The empty public constructor leaves both sections null until something
 * outside these methods fills them.
 */
package com.fensara.live.biz.liv.usercenter.income_center;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 8)
@KeepNotProguard
public final class IncomeCenterDataHome {
    public static final int $stable = 8;

    @Nullable
    public final DailyRewardInfo getDailyRewardInfo() {
        return dailyRewardInfo;
    }

    @Nullable
    private DailyRewardInfo dailyRewardInfo;

    @Nullable
    public final BaseSalaryInfo getBaseSalaryInfo() {
        return baseSalaryInfo;
    }

    @Nullable
    private BaseSalaryInfo baseSalaryInfo;

    public IncomeCenterDataHome() {
    }
}
