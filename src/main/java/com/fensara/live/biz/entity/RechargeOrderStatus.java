/*
 * Plain holder for a recharge order: userId, code, orderNo and an Integer status, each with a
 * getter and setter. Fields start as "" and 0, so an instance whose setters are never called reads
 * those values rather than null. The setters still accept null, so readers must allow for it.
 */
package com.fensara.live.biz.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters=8)
@KeepNotProguard
public final class RechargeOrderStatus {
    public static final int $stable = 8;
    @Nullable
    private String userId = "";
    @Nullable
    private String code = "";
    @Nullable
    private String orderNo = "";
    @Nullable
    private Integer status = 0;

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(@Nullable String string) {
        this.userId = string;
    }

    @Nullable
    public final String getCode() {
        return this.code;
    }

    public final void setCode(@Nullable String string) {
        this.code = string;
    }

    @Nullable
    public final String getOrderNo() {
        return this.orderNo;
    }

    public final void setOrderNo(@Nullable String string) {
        this.orderNo = string;
    }

    @Nullable
    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(@Nullable Integer n) {
        this.status = n;
    }
}
