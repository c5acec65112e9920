/*
 * Non-final base class holding one nullable call channel name that subclasses inherit along with
 * its final getter and setter; the field stays null until set.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class BaseLiveGiftCallMessageExtra {
    public static final int $stable = 8;

    private @Nullable String callChannelName;

    public final @Nullable String getCallChannelName() {
        return this.callChannelName;
    }
    public final void setCallChannelName(@Nullable String callChannelName) {
        this.callChannelName = callChannelName;
    }
}
