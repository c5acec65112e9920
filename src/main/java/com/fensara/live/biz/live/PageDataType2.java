/*
 * Holds one page of results of element type T: the page number, whether another page follows, and
 * the items themselves. All three are nullable, so a null hasNext or currentPage is distinct from
 * false or 0.
 */
package com.fensara.live.biz.live;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class PageDataType2<T> {
    @Nullable
    private Integer currentPage;
    @Nullable
    private Boolean hasNext;
    @Nullable
    private List<? extends T> list;

    @Nullable
    public final Integer getCurrentPage() {
        return this.currentPage;
    }

    @Nullable
    public final Boolean getHasNext() {
        return this.hasNext;
    }

    @Nullable
    public final List<T> getList() {
        // The unchecked cast widens the stored List<? extends T> to List<T> for reading; no copy
        // is made, so the caller gets the stored reference.
        return (List<T>) this.list;
    }

    public final void setCurrentPage(@Nullable Integer currentPage) {
        this.currentPage = currentPage;
    }

    public final void setHasNext(@Nullable Boolean hasNext) {
        this.hasNext = hasNext;
    }

    public final void setList(@Nullable List<? extends T> list) {
        this.list = list;
    }
}
