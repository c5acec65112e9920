/*
 * Represents a party room kick notice: the channel id, a message type, a text msg and a timestamp.
 * Each field is nullable with a plain getter and setter, so an instance starts empty and any read
 * may return null.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class PartyRoomKickedMsg {
    public static final int $stable = 8;

    @Nullable
    private String channelId;

    @Nullable
    private Integer messageType;

    /**
     * Free text kept exactly as set. Nothing here formats or checks it, and it may be null or
     * empty.
     */
    @Nullable
    private String msg;

    @Nullable
    private Long timestamp;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final Integer getMessageType() {
        return this.messageType;
    }

    @Nullable
    public final String getMsg() {
        return this.msg;
    }

    @Nullable
    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setMessageType(@Nullable Integer messageType) {
        this.messageType = messageType;
    }

    public final void setMsg(@Nullable String msg) {
        this.msg = msg;
    }

    public final void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
    }
}
