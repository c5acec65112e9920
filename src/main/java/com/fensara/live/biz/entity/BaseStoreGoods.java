/*
 * Store item model that keeps dollar prices beside rupee prices and turns the right one into
 * display text. A payment channel string makes the choice: for a rupee user, "GP" uses priceRupee,
 * a channel starting with "LP" uses localPaymentPriceRupee, and anything else uses the dollar
 * price. The no-argument overloads read the channel from StrategyManager's current strategy on
 * each call.
 */
package com.fensara.live.biz.entity;

import android.text.TextUtils;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.strategy.StrategyManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters=8)
@KeepNotProguard
public class BaseStoreGoods {
    public static final int $stable = 8;
    @Nullable
    private String goodsId;
    private double price;
    private double originalPrice;
    @Nullable
    private String code;
    @Nullable
    private String icon;
    private double localPaymentPriceRupee;
    private double priceRupee;
    private double originalPriceRupee;
    private int exchangeCoin;

    @Nullable
    public final String getGoodsId() {
        return this.goodsId;
    }

    public final void setGoodsId(@Nullable String string) {
        this.goodsId = string;
    }

    public final double getPrice() {
        return this.price;
    }

    public final void setPrice(double d) {
        this.price = d;
    }

    public final double getPriceRupee() {
        return this.priceRupee;
    }

    public final void setPriceRupee(double d) {
        this.priceRupee = d;
    }

    public final double getOriginalPriceRupee() {
        return this.originalPriceRupee;
    }

    public final void setOriginalPriceRupee(double d) {
        this.originalPriceRupee = d;
    }

    public final double getLocalPaymentPriceRupee() {
        return this.localPaymentPriceRupee;
    }

    public final void setLocalPaymentPriceRupee(double d) {
        this.localPaymentPriceRupee = d;
    }

    public final double getOriginalPrice() {
        return this.originalPrice;
    }

    public final void setOriginalPrice(double d) {
        this.originalPrice = d;
    }

    @Nullable
    public final String getCode() {
        return this.code;
    }

    public final void setCode(@Nullable String string) {
        this.code = string;
    }

    @NotNull
    public final String getPriceText() {
        // The channel is read afresh on every call, so a strategy change shows on the next call.
        return this.getPriceText(StrategyManager.getInstance().getStrategy().getChooseChannel2());
    }

    public boolean isPriceEqOriginalPrice() {
        return this.isPriceEqOriginalPrice(StrategyManager.getInstance().getStrategy().getChooseChannel2());
    }

    public final boolean isGp(@Nullable String string) {
        // Exact, case-sensitive match, and null gives false.
        return TextUtils.equals("GP", string);
    }

    public final boolean isLp(@Nullable String string) {
        // bl is true for null or empty, which keeps startsWith off a null; "LP2" matches, "lp"
        // does not.
        boolean bl = string != null && string.length() != 0 ? false : true;
        return !bl && string.startsWith("LP");
    }

    public final int getExchangeCoin() {
        return this.exchangeCoin;
    }

    public final void setExchangeCoin(int n) {
        this.exchangeCoin = n;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon(@Nullable String string) {
        this.icon = string;
    }

    /**
     * For price 4.99 and priceRupee 399.0, a rupee user on "GP" sees "₹399" and a non-rupee user
     * on that channel sees "$4.99"; a rupee user on any other channel also sees dollars.
     */
    @NotNull
    public final String getPriceText(@Nullable String string) {
        String string2 = "$";
        double d = this.price;
        if (AccountModel.instance.isRupeeUser()) {
            if (this.isGp(string)) {
                d = this.priceRupee;
                string2 = "₹";
            } else if (this.isLp(string)) {
                d = this.localPaymentPriceRupee;
                string2 = "₹";
            }
        }
        // Pattern "0.##" keeps at most two decimals, drops trailing zeros and rounds half-even, so
        // 12.50 shows "12.5" and 4.999 shows "5"; symbols follow the default locale.
        NumberFormat format = new DecimalFormat("0.##");
        return new StringBuilder().append(string2).append(format.format(d)).toString();
    }

    @NotNull
    public final String getOriginalPriceText() {
        return this.getOriginalPriceText(StrategyManager.getInstance().getStrategy().getChooseChannel2());
    }

    @NotNull
    public final String getOriginalPriceText(@Nullable String string) {
        String string2 = "$";
        double d = this.originalPrice;
        // Unlike getPriceText, GP and LP both use originalPriceRupee here.
        if (AccountModel.instance.isRupeeUser() && (this.isGp(string) || this.isLp(string))) {
            d = this.originalPriceRupee;
            string2 = "₹";
        }
        NumberFormat format = new DecimalFormat("0.##");
        return new StringBuilder().append(string2).append(format.format(d)).toString();
    }

    /**
     * Compares the same pair that getPriceText and getOriginalPriceText show, using exact double
     * equality: a rupee user on an "LP" channel with originalPriceRupee 499 and
     * localPaymentPriceRupee 399 gets false.
     */
    public boolean isPriceEqOriginalPrice(@Nullable String string) {
        boolean bl = AccountModel.instance.isRupeeUser();
        boolean bl2 = true;
        if (bl) {
            // The LP test runs first, but no channel passes both, since "GP" does not start with
            // "LP".
            if (this.isLp(string)) {
                return this.originalPriceRupee == this.localPaymentPriceRupee ? bl2 : false;
            }
            if (this.isGp(string)) {
                return this.originalPriceRupee == this.priceRupee ? bl2 : false;
            }
        }
        return this.originalPrice == this.price ? bl2 : false;
    }
}
