/*
 * Carries the parameters of a ranking query: a rank cycle, a user id and page-based paging, each
 * with a default so a new instance can be used without calling any setter.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveRankDataReq {
    @Nullable
    private Integer liveRankCycle = 0;
    @Nullable
    private String userId = "";

    /**
     * A request built without setters carries page 1 and limit 20; the setters accept any int
     * without checks, including zero or negative values.
     */
    private int page = 1;

    private int limit = 20;

    public final int getLimit() {
        return limit;
    }

    @Nullable
    public final Integer getLiveRankCycle() {
        return liveRankCycle;
    }

    public final int getPage() {
        return page;
    }

    @Nullable
    public final String getUserId() {
        return userId;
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
