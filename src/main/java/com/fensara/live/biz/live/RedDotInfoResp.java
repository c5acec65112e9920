/*
 * Exposes three nullable Long version numbers, for call chat, host PK and host tasks, through
 * getters only.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class RedDotInfoResp {
    public static final int $stable = 0;

    /**
     * No setters exist, so these fields can only be set by reflection; otherwise they stay null.
     */
    @Nullable
    private Long callChatTaskVersion;

    @Nullable
    private Long hostPkTaskVersion;

    @Nullable
    private Long hostTaskVersion;

    @Nullable
    public final Long getCallChatTaskVersion() {
        return this.callChatTaskVersion;
    }

    @Nullable
    public final Long getHostPkTaskVersion() {
        return this.hostPkTaskVersion;
    }

    @Nullable
    public final Long getHostTaskVersion() {
        return this.hostTaskVersion;
    }
}
