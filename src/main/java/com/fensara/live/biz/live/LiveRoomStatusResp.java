/*
 * Holds the result of a live room status request: the room as a SearchLiveRoomItem, an RTC token
 * string and the user's UserRoomStatusInfo. The getters return what the setters last stored, with
 * no checks.
 */
package com.fensara.live.biz.live;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class LiveRoomStatusResp {
    @Nullable
    private SearchLiveRoomItem liveRoomInfo;
    /**
     * Starts as an empty string instead of null, so a new instance returns a non-null token until
     * setRtcToken is called, possibly with null.
     */
    @Nullable
    private String rtcToken = "";
    @Nullable
    private UserRoomStatusInfo userRoomStatusInfo;

    @Nullable
    public final SearchLiveRoomItem getLiveRoomInfo() {
        return this.liveRoomInfo;
    }

    @Nullable
    public final String getRtcToken() {
        return this.rtcToken;
    }

    @Nullable
    public final UserRoomStatusInfo getUserRoomStatusInfo() {
        return this.userRoomStatusInfo;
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
