/*
 * Describes a connection close: channel, message type, timestamp and a tips string. All fields are
 * nullable, start null and have plain setters.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveRoomConnectCloseMsg {

    @Nullable
    private String channelId;

    @Nullable
    private Integer messageType;

    @Nullable
    private Long timestamp;

    /**
     * Free text carried with the close. It may be null or empty, so display code must handle both.
     */
    @Nullable
    private String tips;
    public static final int $stable = 8;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final Integer getMessageType() {
        return this.messageType;
    }

    @Nullable
    public final Long getTimestamp() {
        return this.timestamp;
    }

    @Nullable
    public final String getTips() {
        return this.tips;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setMessageType(@Nullable Integer messageType) {
        this.messageType = messageType;
    }

    public final void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setTips(@Nullable String tips) {
        this.tips = tips;
    }

}
