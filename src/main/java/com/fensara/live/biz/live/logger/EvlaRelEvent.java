/*
 * Event payload pairing a price string with the inherited channel id. The price is kept as text,
 * may be null, and can be replaced through setPrice.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 8)
@KeepNotProguard
public final class EvlaRelEvent extends BaseEventData {
    public static final int $stable = 8;
    @Nullable
    private String price;

    public EvlaRelEvent(@Nullable String price) {
        this.price = price;
    }

    @Nullable
    public final String getPrice() {
        return this.price;
    }

    public final void setPrice(@Nullable String price) {
        this.price = price;
    }
}
