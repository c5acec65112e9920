/*
 * Describes an item by id, message type, price and quantity. Price is kept as a String and
 * quantity as a Long, so numeric work on price needs parsing by the caller.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveItemInfo {
    public static final int $stable = 8;

    @Nullable
    private String itemId;

    @Nullable
    private Integer messageType;

    @Nullable
    private String price;

    /**
     * Nullable, with no default. A missing quantity reads as null, not zero.
     */
    @Nullable
    private Long quantity;

    @Nullable
    public final String getItemId() {
        return this.itemId;
    }

    @Nullable
    public final Integer getMessageType() {
        return this.messageType;
    }

    @Nullable
    public final String getPrice() {
        return this.price;
    }

    @Nullable
    public final Long getQuantity() {
        return this.quantity;
    }

    /**
     * Only messageType and quantity can be changed through setters; itemId and price have getters
     * only.
     */
    public final void setMessageType(@Nullable Integer messageType) {
        this.messageType = messageType;
    }

    public final void setQuantity(@Nullable Long quantity) {
        this.quantity = quantity;
    }

}
