/*
 * Carries a room command message: a channel id, a command string and a reason, all nullable. Two
 * public constants give named command values.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomCommandMsg {
    public static final int $stable = 8;
    /**
     * These constants are not compared against anywhere in this class, so command may still hold
     * any string or null. Callers should compare with these constants rather than retyping the
     * text.
     */
    @NotNull
    public static final String ADMIN_CLOSE = "admin-close";
    @NotNull
    public static final String BROADCASTER_CLOSE = "broadcaster-close";
    /**
     * The Companion has a private constructor and no members, so this shared instance is its only
     * instance.
     */
    @NotNull
    public static final Companion Companion = new Companion();
    @Nullable
    private String channelId;
    @Nullable
    private String command;
    /**
     * Null until set and independent of command; nothing requires a reason to accompany either
     * close value.
     */
    @Nullable
    private String reason;

    public static final class Companion {
        private Companion() {
        }
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final String getCommand() {
        return this.command;
    }

    @Nullable
    public final String getReason() {
        return this.reason;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setCommand(@Nullable String command) {
        this.command = command;
    }

    public final void setReason(@Nullable String reason) {
        this.reason = reason;
    }
}
