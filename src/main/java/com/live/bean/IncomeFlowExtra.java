/*
 * Holds three income totals as boxed Longs: credit, coin and call credit.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class IncomeFlowExtra {
    public static final int $stable = 8;
    
    /**
     * Each total starts at 0L, so an unset figure reads as zero. The setters accept null, so a
     * total set to null reads null rather than 0, and unboxing it throws. No relation between
     * callCredit and totalCredit is enforced here.
     */
    @Nullable
    private Long totalCredit = 0L;
    
    @Nullable
    private Long totalCoin = 0L;
    
    @Nullable
    private Long callCredit = 0L;
    
    @Nullable
    public final Long getCallCredit() {
        return this.callCredit;
    }
    
    @Nullable
    public final Long getTotalCoin() {
        return this.totalCoin;
    }
    
    @Nullable
    public final Long getTotalCredit() {
        return this.totalCredit;
    }
    
    public final void setCallCredit(@Nullable Long callCredit) {
        this.callCredit = callCredit;
    }
    
    public final void setTotalCoin(@Nullable Long totalCoin) {
        this.totalCoin = totalCoin;
    }
    
    public final void setTotalCredit(@Nullable Long totalCredit) {
        this.totalCredit = totalCredit;
    }
}
