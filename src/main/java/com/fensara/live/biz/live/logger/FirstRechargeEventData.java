/*
 * Immutable event record of three non-null strings, userId, name and price, all fixed at
 * construction with no validation.
 */
package com.fensara.live.biz.live.logger;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;

@KeepNotProguard
public final class FirstRechargeEventData extends BaseEventData {
    @NotNull
    private final String name;
    @NotNull
    private final String price;
    @NotNull
    private final String userId;

    /**
     * Arguments arrive as userId, name, price, an order that differs from the field declarations;
     * since all three are String, swapping two would compile silently. price stays text, so any
     * arithmetic needs the caller to parse it.
     */
    public FirstRechargeEventData(@NotNull String userId, @NotNull String name, @NotNull String price) {
        super();
        this.userId = userId;
        this.name = name;
        this.price = price;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getPrice() {
        return this.price;
    }

    @NotNull
    public final String getUserId() {
        return this.userId;
    }
}
