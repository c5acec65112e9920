/*
 * Wraps a nullable list of SearchHistoryBean entries behind a getter and a setter. The list starts
 * as null, so callers must handle null. getData returns the same reference that was last set, so
 * later changes to that list are visible through it.
 */
package com.fensara.live.biz.search;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class SearchHistoryBeans {

    public static final int $stable = 8;

    @Nullable
    private List<SearchHistoryBean> data;

    @Nullable
    public final List<SearchHistoryBean> getData() {
        return this.data;
    }

    public final void setData(@Nullable List<SearchHistoryBean> data) {
        this.data = data;
    }

}
