/*
 * Balance summary of five nullable Long credit totals: available, settling, today, total and
 * withdrawn, each with a getter and setter.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CharmFlowSummary {
    public static final int $stable = 8;

    /**
     * No rule between the totals is enforced; each setter changes only its own field, so available
     * and settling need not add up to total.
     */
    @Nullable
    private Long availableCredit;

    @Nullable
    private Long settling;

    /**
     * todayCredit is stored as given; this class does not reset it or compare it with any date.
     */
    @Nullable
    private Long todayCredit;

    @Nullable
    private Long totalCredit;

    @Nullable
    private Long withdrawCredit;

    public final @Nullable Long getAvailableCredit() {
        return this.availableCredit;
    }

    public final void setAvailableCredit(@Nullable Long availableCredit) {
        this.availableCredit = availableCredit;
    }

    public final @Nullable Long getSettling() {
        return this.settling;
    }

    public final void setSettling(@Nullable Long settling) {
        this.settling = settling;
    }

    public final @Nullable Long getTodayCredit() {
        return this.todayCredit;
    }

    public final void setTodayCredit(@Nullable Long todayCredit) {
        this.todayCredit = todayCredit;
    }

    public final @Nullable Long getTotalCredit() {
        return this.totalCredit;
    }

    public final void setTotalCredit(@Nullable Long totalCredit) {
        this.totalCredit = totalCredit;
    }

    public final @Nullable Long getWithdrawCredit() {
        return this.withdrawCredit;
    }

    public final void setWithdrawCredit(@Nullable Long withdrawCredit) {
        this.withdrawCredit = withdrawCredit;
    }

}
