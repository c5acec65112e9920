/*
 * Pairs a user id string with a channel id string; both are given at construction and can be
 * replaced later through setters.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * AgoraInfo：声网信息
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class AgoraInfo {
    public static final int $stable = 8;
    @Nullable
    private String agoraUid;
    @Nullable
    private String channelId;

    /**
     * Accepts null for either argument. The user id comes first, then the channel id; both are
     * String, so swapping them would not be caught at compile time.
     */
    public AgoraInfo(@Nullable String agoraUid, @Nullable String channelId) {
        this.agoraUid = agoraUid;
        this.channelId = channelId;
    }

    @Nullable
    public final String getAgoraUid() {
        return this.agoraUid;
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    public final void setAgoraUid(@Nullable String agoraUid) {
        this.agoraUid = agoraUid;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }
}
