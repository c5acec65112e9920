/*
 * Holds one entry of a ranking history as plain mutable fields with getters and setters, and
 * ActivityRankHistoryDataResp carries a list of these. Every field is nullable, and only credit
 * and type start with a value (0) rather than null.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * ActivityRankHistoryData：活动排名历史数据
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class ActivityRankHistoryData {
    public static final int $stable = 8;

    @Nullable
    private String activityCyclesText;
    /**
     * Starts at 0L rather than null, so a freshly built entry reports zero credit until it is set;
     * calling the setter with null still clears it.
     */
    @Nullable
    private Long credit = 0L;
    @Nullable
    private String iconUrl;
    @Nullable
    private Integer ranking;
    /**
     * Defaults to 0, while ranking has no default and reads null until it is set.
     */
    @Nullable
    private Integer type = 0;

    @Nullable
    public final String getActivityCyclesText() {
        return this.activityCyclesText;
    }

    @Nullable
    public final Long getCredit() {
        return this.credit;
    }

    @Nullable
    public final String getIconUrl() {
        return this.iconUrl;
    }

    @Nullable
    public final Integer getRanking() {
        return this.ranking;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    public final void setActivityCyclesText(@Nullable String activityCyclesText) {
        this.activityCyclesText = activityCyclesText;
    }

    public final void setCredit(@Nullable Long credit) {
        this.credit = credit;
    }

    public final void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setRanking(@Nullable Integer ranking) {
        this.ranking = ranking;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }
}
