/*
 * Combines a nullable status code with a nullable SearchLiveRoomItem for the room, each with a
 * plain getter and setter.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class UserRoomStatusInfo {
    public static final int $stable = 8;

    @Nullable
    private SearchLiveRoomItem liveRoomInfo;

    /**
     * Nothing here links status to liveRoomInfo, so either may be null regardless of the other.
     */
    @Nullable
    private Integer status;

    @Nullable
    public final SearchLiveRoomItem getLiveRoomInfo() {
        return this.liveRoomInfo;
    }

    @Nullable
    public final Integer getStatus() {
        return this.status;
    }

    public final void setLiveRoomInfo(@Nullable SearchLiveRoomItem liveRoomInfo) {
        this.liveRoomInfo = liveRoomInfo;
    }

    public final void setStatus(@Nullable Integer status) {
        this.status = status;
    }
}
