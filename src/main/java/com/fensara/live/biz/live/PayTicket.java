/*
 * Carries a single nullable channel id, given to the constructor and replaceable later through the
 * setter; no value is checked or changed on the way in or out.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class PayTicket {
    public static final int $stable = 8;
    @Nullable
    private String channelId;

    public PayTicket(@Nullable String channelId) {
        this.channelId = channelId;
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }
}
