/*
 * Carries a list of LiveConnectUser entries with a channel id, an integer message type and a
 * timestamp, all nullable and null until set.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.LiveConnectUser;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveRoomConnectListMsg {
    @Nullable
    private List<LiveConnectUser> users;
    @Nullable
    private String channelId;
    @Nullable
    private Integer messageType;
    /**
     * A boxed Long, unlike the primitive timestamp in LiveRoomGiftMsg, so a missing value stays
     * null instead of reading as 0.
     */
    @Nullable
    private Long timestamp;

    @Nullable
    public final String getChannelId() {
        return channelId;
    }

    @Nullable
    public final Integer getMessageType() {
        return messageType;
    }

    @Nullable
    public final Long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object; setUsers likewise keeps the caller's reference.
     */
    @Nullable
    public final List<LiveConnectUser> getUsers() {
        return users;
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

    public final void setUsers(@Nullable List<LiveConnectUser> users) {
        this.users = users;
    }
}
