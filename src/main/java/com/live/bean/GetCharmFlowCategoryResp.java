/*
 * Groups charm-flow data for one view: a per-live list, and period income in two shapes
 * (periodData as GetCharmFlowIncomeResp, periodDataV2 as CharmFlowData). It also holds weekly
 * valid-live data plus total and withdrawable credit. Fields are only stored and returned. Nothing
 * here keeps periodData and periodDataV2 in step, so readers decide which one to use.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GetCharmFlowCategoryResp {
    public static final int $stable = 8;
    /**
     * Starts as an empty ArrayList so a fresh instance can be iterated, but setLiveData can
     * replace it with null. The list itself is returned, not copied, so edits through the getter
     * change this object.
     */
    @Nullable
    private List<CharmFlowLive> liveData = new ArrayList<>();
    @Nullable
    private GetCharmFlowIncomeResp periodData;
    @Nullable
    private CharmFlowData periodDataV2;
    /**
     * totalCredit and withdrawCredit are boxed Longs with no default and read null until set.
     */
    @Nullable
    private Long totalCredit;
    @Nullable
    private WeekValidLiveData weekValidLiveData;
    @Nullable
    private Long withdrawCredit;

    @Nullable
    public final List<CharmFlowLive> getLiveData() {
        return this.liveData;
    }

    @Nullable
    public final GetCharmFlowIncomeResp getPeriodData() {
        return this.periodData;
    }

    @Nullable
    public final CharmFlowData getPeriodDataV2() {
        return this.periodDataV2;
    }

    @Nullable
    public final Long getTotalCredit() {
        return this.totalCredit;
    }

    @Nullable
    public final WeekValidLiveData getWeekValidLiveData() {
        return this.weekValidLiveData;
    }

    @Nullable
    public final Long getWithdrawCredit() {
        return this.withdrawCredit;
    }

    public final void setLiveData(@Nullable List<CharmFlowLive> liveData) {
        this.liveData = liveData;
    }

    public final void setPeriodData(@Nullable GetCharmFlowIncomeResp periodData) {
        this.periodData = periodData;
    }

    public final void setPeriodDataV2(@Nullable CharmFlowData periodDataV2) {
        this.periodDataV2 = periodDataV2;
    }

    public final void setTotalCredit(@Nullable Long totalCredit) {
        this.totalCredit = totalCredit;
    }

    public final void setWeekValidLiveData(@Nullable WeekValidLiveData weekValidLiveData) {
        this.weekValidLiveData = weekValidLiveData;
    }

    public final void setWithdrawCredit(@Nullable Long withdrawCredit) {
        this.withdrawCredit = withdrawCredit;
    }
}
