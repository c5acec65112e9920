/*
 * Wraps one live session's charm-flow detail in a single nullable detailInfo field; null means no
 * detail was set, so callers of getDetailInfo must check before use.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GetCharmFlowLiveDetailResp {
    public static final int $stable = 8;
    @Nullable
    private GetCharmFlowLiveDetailInfo detailInfo;

    @Nullable
    public final GetCharmFlowLiveDetailInfo getDetailInfo() {
        return this.detailInfo;
    }

    public final void setDetailInfo(@Nullable GetCharmFlowLiveDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }
}
