/*
 * Carries a party room seat list message: channel id, message type, timestamp and a list of
 * PartySeatInfo entries, each nullable with a plain getter and setter.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class PartyRoomSeatListMsg {
    public static final int $stable = 8;

    @Nullable
    private String channelId;

    @Nullable
    private Integer messageType;

    @Nullable
    private Long timestamp;

    /**
     * setUsers stores the given list reference and getUsers returns it unchanged, so changes made
     * through either reference show in both. Null means no list was set, which is distinct from an
     * empty list.
     */
    @Nullable
    private List<PartySeatInfo> users;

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
    public final List<PartySeatInfo> getUsers() {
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

    public final void setUsers(@Nullable List<PartySeatInfo> users) {
        this.users = users;
    }
}
