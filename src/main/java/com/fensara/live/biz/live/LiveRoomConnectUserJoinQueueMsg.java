/*
 * Holds one message about a user joining a queue: channel id, sender details, message type, a
 * record id and a timestamp. All fields are nullable and start as null, and each getter returns
 * exactly what its setter last stored.
 */
package com.fensara.live.biz.live;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class LiveRoomConnectUserJoinQueueMsg {
    @Nullable
    private String channelId;
    /**
     * The sender's details as a UserInfoMiniResp; it stays null unless set, so readers must check
     * it before use.
     */
    @Nullable
    private UserInfoMiniResp fromUserInfo;
    @Nullable
    private Integer messageType;
    /**
     * Kept as an opaque string; nothing in this class parses, checks or derives it.
     */
    @Nullable
    private String recordId;
    @Nullable
    private Long timestamp;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final UserInfoMiniResp getFromUserInfo() {
        return this.fromUserInfo;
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

    public final void setFromUserInfo(@Nullable UserInfoMiniResp fromUserInfo) {
        this.fromUserInfo = fromUserInfo;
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
