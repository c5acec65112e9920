/*
 * Describes a connection invite: channel, inviting LiveConnectUser, message type, a record id and
 * a timestamp. All fields are nullable, start null and have direct setters. The sender is typed
 * LiveConnectUser, not the UserInfo used by LiveRoomConnectHandleMsg.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveRoomConnectInviteMsg {

    @Nullable
    private String channelId;

    @Nullable
    private LiveConnectUser fromUser;

    @Nullable
    private Integer messageType;

    /**
     * Opaque identifier passed through as given. It is not parsed or checked here and may be null.
     */
    @Nullable
    private String recordId;

    /**
     * Nullable with no default, so a missing timestamp reads null, not 0.
     */
    @Nullable
    private Long timestamp;
    public static final int $stable = 8;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final LiveConnectUser getFromUser() {
        return this.fromUser;
    }

    @Nullable
    public final Integer getMessageType() {
        return this.messageType;
    }

    @Nullable
    public final String getRecordId() {
        return this.recordId;
    }

    @Nullable
    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setFromUser(@Nullable LiveConnectUser liveConnectUser) {
        this.fromUser = liveConnectUser;
    }

    public final void setMessageType(@Nullable Integer messageType) {
        this.messageType = messageType;
    }

    public final void setRecordId(@Nullable String recordId) {
        this.recordId = recordId;
    }

    public final void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
    }

}
