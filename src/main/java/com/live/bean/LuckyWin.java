/*
 * Holds one win result: a win number, a gift code, name, category, icon and animation, a price, a
 * credit and a win price count. Each has a getter and setter. toString renders all of them but one
 * as a single line of text, in a fixed order.
 */
package com.live.bean;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class LuckyWin {
    /**
     * Every field starts as an empty string or zero rather than null. The setters still accept
     * null, which is why the getters are marked nullable.
     */
    private String animation = "";
    private String category = "";
    private Integer credit = 0;
    private String giftCode = "";
    private String giftName = "";
    private String icon = "";
    private Long price = 0L;
    private Integer winNumber = 0;
    /**
     * winPriceCount is the one field left out of toString, so its value never appears in that
     * text.
     */
    private Long winPriceCount = 0L;

    @Override
    @NotNull
    public String toString() {
        // Fields are appended in the order winNumber, giftCode, giftName, category, price, credit,
        // icon, animation. A fresh instance renders as LuckyWin(winNumber=0, giftCode=, giftName=,
        // category=, price=0, credit=0, icon=, animation=). A field set to null shows as the text
        // null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LuckyWin(winNumber=");
        stringBuilder.append(this.winNumber);
        stringBuilder.append(", giftCode=");
        stringBuilder.append(this.giftCode);
        stringBuilder.append(", giftName=");
        stringBuilder.append(this.giftName);
        stringBuilder.append(", category=");
        stringBuilder.append(this.category);
        stringBuilder.append(", price=");
        stringBuilder.append(this.price);
        stringBuilder.append(", credit=");
        stringBuilder.append(this.credit);
        stringBuilder.append(", icon=");
        stringBuilder.append(this.icon);
        stringBuilder.append(", animation=");
        stringBuilder.append(this.animation);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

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

    /**
     * Each setter stores its argument unchanged with no check, so passing null replaces the empty
     * or zero default.
     */
    public final void setAnimation(String animation) {
        this.animation = animation;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setCredit(Integer credit) {
        this.credit = credit;
    }

    public final void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public final void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setPrice(Long price) {
        this.price = price;
    }

    public final void setWinNumber(Integer winNumber) {
        this.winNumber = winNumber;
    }

    public final void setWinPriceCount(Long winPriceCount) {
        this.winPriceCount = winPriceCount;
    }
}
