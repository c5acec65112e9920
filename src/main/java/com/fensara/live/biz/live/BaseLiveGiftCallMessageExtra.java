/*
 * Carries a single nullable call channel name. The class is open for subclassing but its getter
 * and setter are final, so subclasses can add fields but cannot change how this one is read or
 * written.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * BaseLiveGiftCallMessageExtra：礼物通话消息Extra
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public class BaseLiveGiftCallMessageExtra {
    public static final int $stable = 8;
    @Nullable
    private String callChannelName;

    @Nullable
    public final String getCallChannelName() {
        return this.callChannelName;
    }

    public final void setCallChannelName(@Nullable String callChannelName) {
        this.callChannelName = callChannelName;
    }
}
