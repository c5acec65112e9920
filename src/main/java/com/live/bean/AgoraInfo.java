/*
 * Mutable holder that pairs an Agora user id with a channel id, both nullable strings set in the
 * constructor and replaceable through setters.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * @Description: 声网ID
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
     * Neither argument is checked, so either may be null, and readers of getAgoraUid and
     * getChannelId must handle that case.
     */
    public AgoraInfo(@Nullable String agoraUid, @Nullable String channelId) {
        this.agoraUid = agoraUid;
        this.channelId = channelId;
    }

    @Nullable
    public final String getAgoraUid() {
        return this.agoraUid;
    }
    public final void setAgoraUid(@Nullable String agoraUid) {
        this.agoraUid = agoraUid;
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }
    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }
}
