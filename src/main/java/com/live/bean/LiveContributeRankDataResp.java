/*
 * Carries a contribution ranking: the list of rows, a rank string sortNo, a userCredit and a
 * totalCredit. Only isSortNoValid does more than store and return a field.
 */
package com.live.bean;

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
    private String sortNo;
    
    /**
     * No default, so rankData reads null until set and callers must check before iterating.
     */
    @Nullable
    private List<LiveContributeRankData> rankData;
    
    @Nullable
    private Long userCredit;
    
    @Nullable
    private Long totalCredit;
    
    /**
     * Returns true only for a non-null sortNo for which StringsKt.isBlank returns false. Copying the
     * field into a local first means the null check and the isBlank call see the same value.
     */
    public final boolean isSortNoValid() {
        String sortNo = this.sortNo;
        return !(sortNo == null || StringsKt.isBlank(sortNo));
    }
    
    @Nullable
    public final List<LiveContributeRankData> getRankData() {
        return rankData;
    }
    
    @Nullable
    public final String getSortNo() {
        return sortNo;
    }
    
    @Nullable
    public final Long getTotalCredit() {
        return totalCredit;
    }
    
    @Nullable
    public final Long getUserCredit() {
        return userCredit;
    }
    
    public final void setRankData(@Nullable List<LiveContributeRankData> rankData) {
        this.rankData = rankData;
    }
    
    public final void setSortNo(@Nullable String sortNo) {
        this.sortNo = sortNo;
    }
    
    public final void setTotalCredit(@Nullable Long totalCredit) {
        this.totalCredit = totalCredit;
    }
    
    public final void setUserCredit(@Nullable Long userCredit) {
        this.userCredit = userCredit;
    }
}
