/*
 * One hourly reward level: level number, hourly reward credit and gift credit, all nullable Long
 * values behind getters only. DailyRewardInfo uses this type for its level list items and for its
 * current and next cycle level entries.
 */
package com.fensara.live.biz.liv.usercenter.income_center;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class HourlyRewardLevelConfig {
    public static final int $stable = 0;

    @Nullable
    public final Long getHourlyRewardCredit() {
        return this.hourlyRewardCredit;
    }

    @Nullable
    public final Long getLevel() {
        return this.level;
    }

    @Nullable
    public final Long getGiftCredit() {
        return this.giftCredit;
    }

    @Nullable
    private Long hourlyRewardCredit;
    @Nullable
    private Long level;
    @Nullable
    private Long giftCredit;
}
