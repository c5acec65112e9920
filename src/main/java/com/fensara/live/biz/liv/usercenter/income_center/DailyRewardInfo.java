/*
 * Nullable data for daily and hourly party rewards. It holds current and next cycle labels, gift
 * charm and party reward amounts, remaining time, and the list of hourly reward levels. Several
 * single level entries cover the current cycle and the next cycle. Every member is read through a
 * getter only. Nothing in these methods assigns the fields, so each getter returns null until
 * something outside them fills the object.
 */
package com.fensara.live.biz.liv.usercenter.income_center;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 8)
@KeepNotProguard
public final class DailyRewardInfo {
    public static final int $stable = 8;

    @Nullable
    public final String getCycle() {
        return this.cycle;
    }

    @Nullable
    public final Long getGiftCharms() {
        return this.giftCharms;
    }

    @Nullable
    public final Long getPartyHourlyReward() {
        return this.partyHourlyReward;
    }

    @Nullable
    public final String getNextCycle() {
        return this.nextCycle;
    }

    @Nullable
    public final List<HourlyRewardLevelConfig> getHourlyRewardLevelList() {
        return this.hourlyRewardLevelList;
    }

    @Nullable
    public final Long getRemainTime() {
        return this.remainTime;
    }

    /**
     * curCycleLevelInfo, nextCycleLevelInfo and nextCycleLevelNextLevelInfo are separate
     * references; nothing here ties them to entries of hourlyRewardLevelList.
     */
    @Nullable
    public final HourlyRewardLevelConfig getCurCycleLevelInfo() {
        return this.curCycleLevelInfo;
    }

    /**
     * Like every numeric getter here it returns a boxed Long, so callers must null-check before
     * unboxing.
     */
    @Nullable
    public final Long getNextCycleDailyHourlyReward() {
        return this.nextCycleDailyHourlyReward;
    }

    @Nullable
    public final Long getStatNextCycleLevelCount() {
        return this.statNextCycleLevelCount;
    }

    @Nullable
    public final String getNextCyclelevelStatCycle() {
        return this.nextCyclelevelStatCycle;
    }

    @Nullable
    public final HourlyRewardLevelConfig getNextCycleLevelInfo() {
        return this.nextCycleLevelInfo;
    }

    @Nullable
    public final HourlyRewardLevelConfig getNextCycleLevelNextLevelInfo() {
        return this.nextCycleLevelNextLevelInfo;
    }

    @Nullable
    private String cycle;
    @Nullable
    private String nextCycle;
    @Nullable
    private Long giftCharms;
    @Nullable
    private Long partyHourlyReward;
    /**
     * partyValidHour is the only Integer field; the other counts and amounts are Long, so mixing
     * them in arithmetic needs care about widening.
     */
    @Nullable
    private Integer partyValidHour;
    /**
     * The list reference is returned as stored, so callers share and can change the same list.
     */
    @Nullable
    private List<HourlyRewardLevelConfig> hourlyRewardLevelList;
    @Nullable
    private Long remainTime;
    @Nullable
    private HourlyRewardLevelConfig curCycleLevelInfo;
    @Nullable
    private Long nextCycleDailyHourlyReward;
    @Nullable
    private Long statNextCycleLevelCount;
    @Nullable
    private String nextCyclelevelStatCycle;
    @Nullable
    private HourlyRewardLevelConfig nextCycleLevelInfo;
    @Nullable
    private HourlyRewardLevelConfig nextCycleLevelNextLevelInfo;
    @Nullable
    private Long nextCycleNextLevelNeedCount;

    @Nullable
    public final Long getNextCycleNextLevelNeedCount() {
        return this.nextCycleNextLevelNeedCount;
    }

    @Nullable
    public final Integer getPartyValidHour() {
        return this.partyValidHour;
    }
}
