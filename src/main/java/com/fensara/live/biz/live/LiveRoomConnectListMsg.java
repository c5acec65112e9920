/*
 * Holds one message made of a channel id, a numeric message type, a timestamp and a list of
 * LiveConnectUser entries. Every field is nullable and starts as null, and each getter returns
 * exactly what its setter last stored, with no copying or defaults.
 */
package com.fensara.live.biz.live;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class LiveRoomConnectListMsg {
    @Nullable
    private String channelId;
    @Nullable
    private Integer messageType;
    @Nullable
    private Long timestamp;
    /**
     * setUsers stores the caller's list reference and getUsers hands back that same reference, so
     * changes made to the list later show through.
     */
    @Nullable
    private List<LiveConnectUser> users;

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
    public final List<LiveConnectUser> getUsers() {
        return this.users;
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
