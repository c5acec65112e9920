/*
 * Carries a needPop flag and an optional SearchLiveRoomItem, both settable.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GetRecommendPopResp {
    public static final int $stable = 8;
    @Nullable
    private SearchLiveRoomItem liveRoomInfo;
    /**
     * A primitive, so it is false on a new object and cannot be null, while liveRoomInfo starts
     * null. A true flag does not by itself ensure that a room item is present.
     */
    private boolean needPop;

    @Nullable
    public final SearchLiveRoomItem getLiveRoomInfo() {
        return this.liveRoomInfo;
    }

    public final boolean getNeedPop() {
        return this.needPop;
    }

    public final void setLiveRoomInfo(@Nullable SearchLiveRoomItem liveRoomInfo) {
        this.liveRoomInfo = liveRoomInfo;
    }

    public final void setNeedPop(boolean needPop) {
        this.needPop = needPop;
    }
}
