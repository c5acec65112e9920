/*
 * Describes one call gift item as a Serializable bean of thirteen nullable fields with plain
 * getters and setters and no logic of its own. The price, unit prices and credit are held as
 * strings, so any arithmetic on them needs parsing by the caller. callDuration and type are boxed
 * Integers that may be null, and the animation list is kept by reference.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveCallGift implements Serializable {
    public static final int $stable = 8;
    /**
     * The setter stores the caller's list and the getter returns that same list, so later changes
     * made through either reference show in this object.
     */
    @Nullable
    private List<String> animations;
    /**
     * The broadcaster and user unit prices sit beside price as separate strings; nothing in this
     * class derives one from another or checks that they agree.
     */
    @Nullable
    private String broadcasterUnitPrice;
    @Nullable
    private Integer callDuration;
    @Nullable
    private String category;
    @Nullable
    private String credit;
    @Nullable
    private String desc;
    @Nullable
    private String icon;
    /**
     * Boxed Boolean with three states, so an unset value is null rather than false.
     */
    @Nullable
    private Boolean isDefault;
    @Nullable
    private String itemCode;
    @Nullable
    private String itemName;
    @Nullable
    private String price;
    @Nullable
    private Integer type;
    @Nullable
    private String userUnitPrice;

    @Nullable
    public final String getBroadcasterUnitPrice() {
        return this.broadcasterUnitPrice;
    }

    public final void setBroadcasterUnitPrice(@Nullable String broadcasterUnitPrice) {
        this.broadcasterUnitPrice = broadcasterUnitPrice;
    }

    @Nullable
    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(@Nullable String category) {
        this.category = category;
    }

    @Nullable
    public final Integer getCallDuration() {
        return this.callDuration;
    }

    public final void setCallDuration(@Nullable Integer callDuration) {
        this.callDuration = callDuration;
    }

    @Nullable
    public final String getItemCode() {
        return this.itemCode;
    }

    public final void setItemCode(@Nullable String itemCode) {
        this.itemCode = itemCode;
    }

    @Nullable
    public final String getItemName() {
        return this.itemName;
    }

    public final void setItemName(@Nullable String itemName) {
        this.itemName = itemName;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    @Nullable
    public final String getPrice() {
        return this.price;
    }

    public final void setPrice(@Nullable String price) {
        this.price = price;
    }

    @Nullable
    public final String getUserUnitPrice() {
        return this.userUnitPrice;
    }

    public final void setUserUnitPrice(@Nullable String userUnitPrice) {
        this.userUnitPrice = userUnitPrice;
    }

    @Nullable
    public final String getCredit() {
        return this.credit;
    }

    public final void setCredit(@Nullable String credit) {
        this.credit = credit;
    }

    @Nullable
    public final String getDesc() {
        return this.desc;
    }

    public final void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    @Nullable
    public final List<String> getAnimations() {
        return this.animations;
    }

    public final void setAnimations(@Nullable List<String> animations) {
        this.animations = animations;
    }

    /**
     * Returns the boxed value, so code such as if (gift.isDefault()) unboxes it and throws
     * NullPointerException when the flag was never set.
     */
    @Nullable
    public final Boolean isDefault() {
        return this.isDefault;
    }

    public final void setDefault(@Nullable Boolean isDefault) {
        this.isDefault = isDefault;
    }
}
