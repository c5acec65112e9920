/*
 * Mutable holder for a list of records of type T together with paging fields: a next-page id, page
 * size, total count, total pages, a next flag and an untyped extra object. Values are stored and
 * returned exactly as passed, with no checks between fields and no copying, so null is accepted
 * wherever the type allows it.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class PageData<T> {
    public static final int $stable = 8;
    @Nullable
    private Object extra;
    @Nullable
    private String nextPageId;
    @Nullable
    private Integer pageSize;
    @Nullable
    private List<? extends T> records;
    /**
     * The chained assignment sets pageSize to 0 first and then totalCount to that same 0, so a new
     * instance reports 0 for both rather than null; either setter can still store null later.
     */
    @Nullable
    private Integer totalCount = pageSize = 0;
    private int totalPages;
    @Nullable
    private Boolean hasNext;

    @Nullable
    public final Boolean getHasNext() {
        return this.hasNext;
    }

    @Nullable
    public final Object getExtra() {
        return this.extra;
    }

    @Nullable
    public final String getNextPageId() {
        return this.nextPageId;
    }

    @Nullable
    public final Integer getPageSize() {
        return this.pageSize;
    }

    /**
     * The unchecked cast only changes the static element type; the stored list object itself is
     * returned, so edits made through it are seen by this PageData.
     */
    @Nullable
    public final List<T> getRecords() {
        return (List<T>) this.records;
    }

    @Nullable
    public final Integer getTotalCount() {
        return this.totalCount;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }

    public final void setExtra(@Nullable Object extra) {
        this.extra = extra;
    }

    public final void setNextPageId(@Nullable String nextPageId) {
        this.nextPageId = nextPageId;
    }

    public final void setPageSize(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final void setRecords(@Nullable List<? extends T> records) {
        this.records = records;
    }

    public final void setTotalCount(@Nullable Integer totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public PageData() {
    }
}
