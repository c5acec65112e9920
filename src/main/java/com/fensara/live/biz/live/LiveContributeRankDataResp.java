/*
 * Wraps a ranking response: the list of rows, the caller's own sort number and credit, a total
 * credit and decoration labels, all nullable and set through plain accessors. The one piece of
 * logic is isSortNoValid, which tells whether sortNo holds any visible text.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveContributeRankDataResp {
    public static final int $stable = 8;
    @Nullable
    private List<LiveContributeRankData> rankData;
    /**
     * Stored as a String, so isSortNoValid below can only test it for blankness, not for a numeric
     * range.
     */
    @Nullable
    private String sortNo;
    @Nullable
    private Long totalCredit;
    @Nullable
    private Long userCredit;
    @Nullable
    private UserDecoratorLabels userDecoratorLabels;

    @Nullable
    public final List<LiveContributeRankData> getRankData() {
        return this.rankData;
    }

    public final void setRankData(@Nullable List<LiveContributeRankData> rankData) {
        this.rankData = rankData;
    }

    @Nullable
    public final String getSortNo() {
        return this.sortNo;
    }

    public final void setSortNo(@Nullable String sortNo) {
        this.sortNo = sortNo;
    }

    @Nullable
    public final Long getUserCredit() {
        return this.userCredit;
    }

    public final void setUserCredit(@Nullable Long userCredit) {
        this.userCredit = userCredit;
    }

    @Nullable
    public final Long getTotalCredit() {
        return this.totalCredit;
    }

    public final void setTotalCredit(@Nullable Long totalCredit) {
        this.totalCredit = totalCredit;
    }

    /**
     * Returns false for null and for blank text, since Kotlin's isBlank treats a string of only
     * whitespace as blank: null and "   " give false, "7" gives true. It does not check that the
     * text is numeric, so "n/a" also gives true.
     */
    public final boolean isSortNoValid() {
        String sortNo = this.sortNo;
        return !(sortNo == null || StringsKt.isBlank(sortNo));
    }

    @Nullable
    public final UserDecoratorLabels getUserDecoratorLabels() {
        return this.userDecoratorLabels;
    }

    public final void setUserDecoratorLabels(@Nullable UserDecoratorLabels userDecoratorLabels) {
        this.userDecoratorLabels = userDecoratorLabels;
    }
}
