/*
 * Wraps a list of ActivityRankHistoryData entries together with a single best-ranking number; both
 * are nullable and settable.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * ActivityRankHistoryDataResp：活动排名历史数据响应
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class ActivityRankHistoryDataResp {
    public static final int $stable = 8;

    /**
     * Null until set; the getter returns the stored list object itself, so changes made through it
     * show up here.
     */
    @Nullable
    private List<ActivityRankHistoryData> history;
    /**
     * Has no default and reads null until it is set.
     */
    @Nullable
    private Integer myTopRanking;

    @Nullable
    public final List<ActivityRankHistoryData> getHistory() {
        return this.history;
    }

    @Nullable
    public final Integer getMyTopRanking() {
        return this.myTopRanking;
    }

    public final void setHistory(@Nullable List<ActivityRankHistoryData> history) {
        this.history = history;
    }

    public final void setMyTopRanking(@Nullable Integer myTopRanking) {
        this.myTopRanking = myTopRanking;
    }
}
