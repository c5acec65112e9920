/*
 * Top-level income center data: the data section, a withdraw address string, a curTaskHome flag
 * and the task section, all read through getters only. curTaskHome is a boxed Boolean and can be
 * true, false or null. Unboxing it directly throws NullPointerException when it is null, so check
 * it before using it in a condition.
 */
package com.fensara.live.biz.liv.usercenter.income_center;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 8)
@KeepNotProguard
public final class IncomeCenterHome {
    public static final int $stable = 8;

    @Nullable
    public final IncomeCenterDataHome getIncomeCenterDataHome() {
        return this.incomeCenterDataHome;
    }

    @Nullable
    public final String getWithdrawAddr() {
        return this.withdrawAddr;
    }

    @Nullable
    public final Boolean getCurTaskHome() {
        return this.curTaskHome;
    }

    @Nullable
    public final IncomeTaskHome getIncomeTaskHome() {
        return this.incomeTaskHome;
    }

    @Nullable
    private IncomeCenterDataHome incomeCenterDataHome;
    @Nullable
    private String withdrawAddr;
    @Nullable
    private Boolean curTaskHome;
    @Nullable
    private IncomeTaskHome incomeTaskHome;
}
