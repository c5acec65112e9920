/*
 * Holds one page of room audience members as RoomUserInfo records, with the current page number, a
 * next-page id, a hasNext flag and a total count. Values are stored as given, and nothing checks
 * them against one another.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class RoomAudiencesList {
    public static final int $stable = 8;
    @Nullable
    private Integer currentPage;
    /**
     * hasNext is a primitive boolean, so it reads false until set, unlike the nullable flag on
     * PageData.
     */
    private boolean hasNext;
    @Nullable
    private String nextPageId;
    @Nullable
    private List<RoomUserInfo> records;
    /**
     * totalCount starts at 0 rather than null, but the setter still accepts null.
     */
    @Nullable
    private Integer totalCount = 0;

    @Nullable
    public final Integer getCurrentPage() {
        return this.currentPage;
    }

    public final boolean getHasNext() {
        return this.hasNext;
    }

    @Nullable
    public final String getNextPageId() {
        return this.nextPageId;
    }

    /**
     * Returns the stored list itself, so callers see and make changes to the same list.
     */
    @Nullable
    public final List<RoomUserInfo> getRecords() {
        return this.records;
    }

    @Nullable
    public final Integer getTotalCount() {
        return this.totalCount;
    }

    public final void setCurrentPage(@Nullable Integer currentPage) {
        this.currentPage = currentPage;
    }

    public final void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public final void setNextPageId(@Nullable String nextPageId) {
        this.nextPageId = nextPageId;
    }

    public final void setRecords(@Nullable List<RoomUserInfo> records) {
        this.records = records;
    }

    public final void setTotalCount(@Nullable Integer totalCount) {
        this.totalCount = totalCount;
    }

    public RoomAudiencesList() {
    }
}
