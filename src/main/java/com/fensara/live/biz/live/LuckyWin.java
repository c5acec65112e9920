/*
 * Describes one lucky-draw win: the gift won (code, name, category, icon and animation), its price
 * and credit, the win number, a price count and a public userId. Numbers start at 0 and strings
 * start empty rather than null, so an instance built without data reads as a zero win. Every
 * setter still accepts null and replaces those defaults. toString lists the gift fields but leaves
 * out winPriceCount and userId.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LuckyWin {
    public static final int $stable = 8;

    /**
     * Boxed with a 0 default, so null appears only after setWinNumber(null) or a fill that writes
     * null; check before unboxing.
     */
    @Nullable
    private Integer winNumber = 0;

    @Nullable
    private String giftCode = "";

    @Nullable
    private String giftName = "";

    @Nullable
    private String category = "";

    /**
     * price and winPriceCount are Long while winNumber and credit are Integer, so arithmetic that
     * mixes them widens to long.
     */
    @Nullable
    private Long price = 0L;

    @Nullable
    private Integer credit = 0;

    @Nullable
    private String icon = "";

    @Nullable
    private String animation = "";

    @Nullable
    private Long winPriceCount = 0L;

    /**
     * Public and mutable with no accessors, unlike every other field; it has no default and starts
     * null.
     */
    @Nullable
    public String userId;

    @Nullable
    public final String getAnimation() {
        return this.animation;
    }

    @Nullable
    public final String getCategory() {
        return this.category;
    }

    @Nullable
    public final Integer getCredit() {
        return this.credit;
    }

    @Nullable
    public final String getGiftCode() {
        return this.giftCode;
    }

    @Nullable
    public final String getGiftName() {
        return this.giftName;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final Long getPrice() {
        return this.price;
    }

    @Nullable
    public final Integer getWinNumber() {
        return this.winNumber;
    }

    @Nullable
    public final Long getWinPriceCount() {
        return this.winPriceCount;
    }

    public final void setAnimation(@Nullable String animation) {
        this.animation = animation;
    }

    public final void setCategory(@Nullable String category) {
        this.category = category;
    }

    public final void setCredit(@Nullable Integer credit) {
        this.credit = credit;
    }

    public final void setGiftCode(@Nullable String giftCode) {
        this.giftCode = giftCode;
    }

    public final void setGiftName(@Nullable String giftName) {
        this.giftName = giftName;
    }

    public final void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public final void setPrice(@Nullable Long price) {
        this.price = price;
    }

    public final void setWinNumber(@Nullable Integer winNumber) {
        this.winNumber = winNumber;
    }

    public final void setWinPriceCount(@Nullable Long winPriceCount) {
        this.winPriceCount = winPriceCount;
    }

    @Override
    @NotNull
    public String toString() {
        // Example: a fresh instance prints LuckyWin(winNumber=0, giftCode=, giftName=, category=,
        // price=0, credit=0, icon=, animation=). A field set to null prints as null.
        return "LuckyWin(winNumber=" + this.winNumber + ", giftCode=" + this.giftCode + ", giftName=" + this.giftName + ", category=" + this.category + ", price=" + this.price + ", credit=" + this.credit + ", icon=" + this.icon + ", animation=" + this.animation + ')';
    }
}
