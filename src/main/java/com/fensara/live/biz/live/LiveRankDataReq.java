/*
 * Builds the parameters for a paged ranking query: page size, page number, a rank-cycle code and a
 * user id. Defaults are a limit of 20, page 1, cycle 0 and an empty user id.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRankDataReq {
    public static final int $stable = 8;

    /**
     * Primitive int, so it can never be null. No setter checks its range, so zero or negative
     * values are stored as given.
     */
    private int limit = 20;
    @Nullable
    private Integer liveRankCycle = 0;
    /**
     * Page numbering starts at 1 here, not 0.
     */
    private int page = 1;
    @Nullable
    private String userId = "";

    public final int getLimit() {
        return this.limit;
    }

    @Nullable
    public final Integer getLiveRankCycle() {
        return this.liveRankCycle;
    }

    public final int getPage() {
        return this.page;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setLiveRankCycle(@Nullable Integer liveRankCycle) {
        this.liveRankCycle = liveRankCycle;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
