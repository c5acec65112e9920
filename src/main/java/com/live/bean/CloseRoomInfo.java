/*
 * Public, mutable record of how a room closed: whether the host closed it, whether it closed
 * automatically, an optional reason, and whether recording stopped.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CloseRoomInfo {
    public boolean isClosedByHost;

    public boolean isAutoClosed;

    public @Nullable String closeReason;

    public boolean isRecordingStopped;

    /**
     * The flags are independent, and nothing stops isClosedByHost and isAutoClosed from both being
     * true.
     */
    public CloseRoomInfo(boolean isClosedByHost, boolean isAutoClosed, @Nullable String closeReason, boolean isRecordingStopped) {
        this.isClosedByHost = isClosedByHost;
        this.isAutoClosed = isAutoClosed;
        this.closeReason = closeReason;
        this.isRecordingStopped = isRecordingStopped;
    }
}
