/*
 * Mutable holder for reseller update data: a contact string, a list of payment methods and a list
 * of currency types. Each is nullable and has a plain getter and setter. The setters store the
 * caller's reference directly, so a list passed in stays shared with this object. No field is
 * checked or given a default, so absent data stays null.
 */
package com.fensara.live.biz.liv.usercenter.diamonds;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 8)
@KeepNotProguard
public final class ResellerUpdateInfo {
    public static final int $stable = 8;

    @Nullable
    public final String getContact() {
        return contact;
    }

    public final void setContact(@Nullable String s) {
        contact = s;
    }

    @Nullable
    private List<ResellerPaymentMethod> paymentMethods;
    @Nullable
    private String contact;
    @Nullable
    private List<ResellerCurrencyType> currencyTypes;

    @Nullable
    public final List<ResellerCurrencyType> getCurrencyTypes() {
        return currencyTypes;
    }

    public final void setCurrencyTypes(@Nullable List<ResellerCurrencyType> currencyTypes) {
        this.currencyTypes = currencyTypes;
    }

    @Nullable
    public final List<ResellerPaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public final void setPaymentMethods(@Nullable List<ResellerPaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }
}
