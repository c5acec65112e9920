/*
 * Holds a single nullable pay channel string with a getter and setter, and no other logic.
 */
package com.fensara.live.biz.vip;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class SearchPayChannel {

    public static final int $stable = 8;

    @Nullable
    private String payChannel;

    public final @Nullable String getPayChannel() {
        return payChannel;
    }

    public final void setPayChannel( @Nullable String payChannel) {
        this.payChannel = payChannel;
    }
}
