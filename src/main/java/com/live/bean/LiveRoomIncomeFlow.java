/*
 * Holds one page of income records together with its paging data in two forms: numeric counters
 * (current page, page size, total count, total pages) and string page ids with a hasNext flag. An
 * IncomeFlowExtra object is carried alongside the records. Fields are filled only through setters,
 * and no method checks that the counters, the ids and hasNext agree.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveRoomIncomeFlow {
    /**
     * Sets the four counters to 0, so they read as zero, not null, on a new instance; records,
     * extra and both page ids stay null and hasNext stays false.
     */
    public LiveRoomIncomeFlow() {
        super();
        currentPage = 0;
        pageSize = 0;
        totalCount = 0;
        totalPages = 0;
    }

    @Nullable
    private Integer currentPage;
    @Nullable
    private Integer pageSize;
    @Nullable
    private Integer totalCount;
    @Nullable
    private Integer totalPages;
    /**
     * Null until set; an empty page and a missing list are distinct, so check for null before
     * iterating.
     */
    @Nullable
    private List<LiveRoomIncomeItem> records;

    @Nullable
    private IncomeFlowExtra extra;

    /**
     * Stored independently of totalPages and currentPage, so currentPage 2 with totalPages 2 can
     * still carry hasNext true if it was set that way.
     */
    private boolean hasNext;

    @Nullable
    private String nextPageId;
    @Nullable
    private String pageId;

    @Nullable
    public final Integer getCurrentPage() {
        return currentPage;
    }

    @Nullable
    public final IncomeFlowExtra getExtra() {
        return extra;
    }

    public final boolean getHasNext() {
        return hasNext;
    }

    @Nullable
    public final String getNextPageId() {
        return nextPageId;
    }

    @Nullable
    public final String getPageId() {
        return pageId;
    }

    @Nullable
    public final Integer getPageSize() {
        return pageSize;
    }

    @Nullable
    public final List<LiveRoomIncomeItem> getRecords() {
        return records;
    }

    @Nullable
    public final Integer getTotalCount() {
        return totalCount;
    }

    @Nullable
    public final Integer getTotalPages() {
        return totalPages;
    }

    public final void setCurrentPage(@Nullable Integer currentPage) {
        this.currentPage = currentPage;
    }

    public final void setExtra(@Nullable IncomeFlowExtra extra) {
        this.extra = extra;
    }

    public final void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public final void setNextPageId(@Nullable String nextPageId) {
        this.nextPageId = nextPageId;
    }

    public final void setPageId(@Nullable String pageId) {
        this.pageId = pageId;
    }

    public final void setPageSize(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final void setRecords(@Nullable List<LiveRoomIncomeItem> records) {
        this.records = records;
    }

    public final void setTotalCount(@Nullable Integer totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPages(@Nullable Integer totalPages) {
        this.totalPages = totalPages;
    }
}
