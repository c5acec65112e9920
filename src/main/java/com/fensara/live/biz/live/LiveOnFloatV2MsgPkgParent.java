/*
 * Wraps a nullable list of LiveOnFloatV2MsgPkg. The list may be null, empty or contain null
 * elements, so iterate defensively.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveOnFloatV2MsgPkgParent {
    public static final int $stable = 8;

    @Nullable
    private List<LiveOnFloatV2MsgPkg> message;

    @Nullable
    public final List<LiveOnFloatV2MsgPkg> getMessage() {
        return this.message;
    }

    /**
     * Stores the given list reference directly, so later changes to that list show through
     * getMessage.
     */
    public final void setMessage(@Nullable List<LiveOnFloatV2MsgPkg> message) {
        this.message = message;
    }

}
