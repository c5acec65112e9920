/*
 * Wraps a ranking reply: a nullable list of LiveRankData rows and a sort number kept as text.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRankDataResp {
    public static final int $stable = 8;
    @Nullable
    private List<LiveRankData> rankData;
    /**
     * Held as a String rather than a number and null until set. Callers that need arithmetic must
     * parse it and handle null or non-numeric text.
     */
    @Nullable
    private String sortNo;

    @Nullable
    public final List<LiveRankData> getRankData() {
        return this.rankData;
    }

    @Nullable
    public final String getSortNo() {
        return this.sortNo;
    }

    public final void setRankData(@Nullable List<LiveRankData> rankData) {
        this.rankData = rankData;
    }

    public final void setSortNo(@Nullable String sortNo) {
        this.sortNo = sortNo;
    }
}
