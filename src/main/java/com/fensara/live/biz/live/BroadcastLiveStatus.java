/*
 * Holds a channel id, a user id and an online flag as nullable, settable fields, with no logic of
 * its own.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * BroadcastLiveStatus：直播状态广播
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class BroadcastLiveStatus {
    public static final int $stable = 8;
    @Nullable
    private String channelId;
    /**
     * A boxed Boolean, so it has three states: true, false, or null when never set; unboxing it
     * straight into a boolean throws NullPointerException in the null case.
     */
    @Nullable
    private Boolean online;
    @Nullable
    private String userId;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final Boolean getOnline() {
        return this.online;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setOnline(@Nullable Boolean online) {
        this.online = online;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
