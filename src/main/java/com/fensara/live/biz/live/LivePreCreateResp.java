/*
 * Pre-create response holding two independent nullable LivePreCreateConfig values, one for live
 * and one for party. Either, both or neither may be present.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LivePreCreateResp {
    public static final int $stable = 8;

    /**
     * Set and read separately from partyInfo. Nothing here keeps the two in sync.
     */
    @Nullable
    private LivePreCreateConfig liveInfo;

    @Nullable
    private LivePreCreateConfig partyInfo;

    @Nullable
    public final LivePreCreateConfig getLiveInfo() {
        return this.liveInfo;
    }

    @Nullable
    public final LivePreCreateConfig getPartyInfo() {
        return this.partyInfo;
    }

    public final void setLiveInfo(@Nullable LivePreCreateConfig livePreCreateConfig) {
        this.liveInfo = livePreCreateConfig;
    }

    public final void setPartyInfo(@Nullable LivePreCreateConfig livePreCreateConfig) {
        this.partyInfo = livePreCreateConfig;
    }

}
