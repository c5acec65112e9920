/*
 * Holds the anchor's live room status reply: the room details, an RTC token and the user's room
 * status. Each value is nullable and set through plain setters, with no checks or derived values.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * 主播直播间状态接口响应数据
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class AnchorLiveRoomStatusResp {
    public static final int $stable = 8;

    @Nullable
    private SearchLiveRoomItem liveRoomInfo;

    /**
     * Defaults to an empty string, so a new instance returns "" from getRtcToken until setRtcToken
     * stores another value, which may be null.
     */
    @Nullable
    private String rtcToken = "";

    @Nullable
    private UserRoomStatusInfo userRoomStatusInfo;

    @Nullable
    public final SearchLiveRoomItem getLiveRoomInfo() {
        return liveRoomInfo;
    }

    @Nullable
    public final String getRtcToken() {
        return rtcToken;
    }

    @Nullable
    public final UserRoomStatusInfo getUserRoomStatusInfo() {
        return userRoomStatusInfo;
    }

    public final void setLiveRoomInfo(@Nullable SearchLiveRoomItem liveRoomInfo) {
        this.liveRoomInfo = liveRoomInfo;
    }

    public final void setRtcToken(@Nullable String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public final void setUserRoomStatusInfo(@Nullable UserRoomStatusInfo userRoomStatusInfo) {
        this.userRoomStatusInfo = userRoomStatusInfo;
    }
}
