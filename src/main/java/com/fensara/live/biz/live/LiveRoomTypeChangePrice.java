/*
 * A pair of nullable values, a Long price and a String room type, used as the contentObj of
 * LiveRoomTypeChangeMsgPkg.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomTypeChangePrice {
    public static final int $stable = 8;

    /**
     * Boxed, so an absent price stays null instead of 0, and unboxing it without a check throws
     * NullPointerException.
     */
    @Nullable
    private Long price;

    @Nullable
    private String roomType;

    @Nullable
    public final Long getPrice() {
        return this.price;
    }

    @Nullable
    public final String getRoomType() {
        return this.roomType;
    }

    public final void setPrice(@Nullable Long price) {
        this.price = price;
    }

    public final void setRoomType(@Nullable String roomType) {
        this.roomType = roomType;
    }
}
