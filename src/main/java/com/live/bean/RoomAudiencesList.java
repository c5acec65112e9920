/*
 * Holds one page of room users with its paging state: the current page, whether more pages follow,
 * the id used to ask for the next page, and a total count.
 */
package com.live.bean;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.RoomUserInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class RoomAudiencesList {
    /**
     * currentPage, nextPageId and records start as null, while totalCount starts at 0 and hasNext
     * at false. An unfilled instance therefore reports no users and no next page.
     */
    private Integer currentPage;
    private boolean hasNext;
    private String nextPageId;
    private List<RoomUserInfo> records;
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
     * Returns the stored list itself rather than a copy, so changes made through it show in this
     * object.
     */
    @Nullable
    public final List<RoomUserInfo> getRecords() {
        return this.records;
    }

    @Nullable
    public final Integer getTotalCount() {
        return this.totalCount;
    }

    public final void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public final void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public final void setNextPageId(String nextPageId) {
        this.nextPageId = nextPageId;
    }

    public final void setRecords(List<RoomUserInfo> records) {
        this.records = records;
    }

    public final void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
