/*
 * Holds a command string and a channel id, both nullable and null until set, with no parsing or
 * validation of either.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveRoomCommandMsg {
    /**
     * Kept as free text; nothing here limits it to a fixed set of values.
     */
    @Nullable
    private String command;
    @Nullable
    private String channelId;

    @Nullable
    public final String getChannelId() {
        return channelId;
    }

    @Nullable
    public final String getCommand() {
        return command;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setCommand(@Nullable String command) {
        this.command = command;
    }
}
