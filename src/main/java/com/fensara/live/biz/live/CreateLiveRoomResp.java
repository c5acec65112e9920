/*
 * Holds three nullable strings: a channel id, an RTC token and a stream channel id.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CreateLiveRoomResp {
    public static final int $stable = 8;
    /**
     * channelId and rtcToken start as empty strings, so reading them before any setter runs gives
     * "" rather than null. streamChannelId starts null and has no setter in this class.
     */
    @Nullable
    private String channelId = "";
    @Nullable
    private String rtcToken = "";
    @Nullable
    private String streamChannelId;

    @Nullable
    public final String getStreamChannelId() {
        return this.streamChannelId;
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final String getRtcToken() {
        return this.rtcToken;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setRtcToken(@Nullable String rtcToken) {
        this.rtcToken = rtcToken;
    }
}
