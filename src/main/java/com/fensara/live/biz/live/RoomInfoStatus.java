/*
 * Pairs a list of channel ids with an apiVer string, both given to the constructor and replaceable
 * later through the setters.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class RoomInfoStatus {
    public static final int $stable = 8;
    @Nullable
    private String apiVer;
    /**
     * The list is kept by reference, so changing the caller's list after construction also changes
     * what getChannelIds returns; null is accepted.
     */
    @Nullable
    private List<String> channelIds;

    public RoomInfoStatus(@Nullable List<String> channelIds, @Nullable String apiVer) {
        this.channelIds = channelIds;
        this.apiVer = apiVer;
    }

    @Nullable
    public final String getApiVer() {
        return this.apiVer;
    }

    @Nullable
    public final List<String> getChannelIds() {
        return this.channelIds;
    }

    public final void setApiVer(@Nullable String apiVer) {
        this.apiVer = apiVer;
    }

    public final void setChannelIds(@Nullable List<String> channelIds) {
        this.channelIds = channelIds;
    }
}
