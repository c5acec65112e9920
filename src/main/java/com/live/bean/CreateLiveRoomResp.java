/*
 * Holds the reply to a create-live-room request: a channel id, an RTC token, error text, a ready
 * value and a code. Each field is read and written through plain accessors, with no checks or
 * links between them.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CreateLiveRoomResp {
    public static final int $stable = 8;
    @Nullable
    private String channelId = "";
    @Nullable
    private String rtcToken = "";
    /**
     * Marked transient, so serializers that honor the modifier skip it; it stays null unless
     * setCode is called.
     */
    @Nullable
    private transient Integer code;
    @Nullable
    private String errorStr = "";
    /**
     * Primitive int, so it reads 0 when it was never set.
     */
    private int liveReady;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final Integer getCode() {
        return this.code;
    }

    @Nullable
    public final String getErrorStr() {
        return this.errorStr;
    }

    public final int getLiveReady() {
        return this.liveReady;
    }

    @Nullable
    public final String getRtcToken() {
        return this.rtcToken;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setCode(@Nullable Integer code) {
        this.code = code;
    }

    public final void setErrorStr(@Nullable String errorStr) {
        this.errorStr = errorStr;
    }

    public final void setLiveReady(int liveReady) {
        this.liveReady = liveReady;
    }

    public final void setRtcToken(@Nullable String rtcToken) {
        this.rtcToken = rtcToken;
    }
}
