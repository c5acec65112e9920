/*
 * Holds one game tip message for a party room: channel id, sender id, message type, timestamp,
 * linked user entries and the tip details in a PartyRoomGameLuckyTipMsgContent. Every field is
 * nullable and starts as null. The getters return what the setters last stored, so the content
 * object and the link list are shared references, not copies.
 */
package com.fensara.live.biz.live;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class PartyRoomGameLuckyTipMsg {
    @Nullable
    private String channelId;
    /**
     * The tip details themselves; their getters can swap in masked names and icons, while this
     * wrapper does no such substitution.
     */
    @Nullable
    private PartyRoomGameLuckyTipMsgContent contentObj;
    /**
     * A plain string that is never checked against contentObj's own userId.
     */
    @Nullable
    private String fromUserId;
    /**
     * Stored as the caller's list reference; changes made to that list later show through
     * getLinkUserData.
     */
    @Nullable
    private List<LiveRoomMsgLinkDataUser> linkUserData;
    @Nullable
    private Integer messageType;
    @Nullable
    private Long timestamp;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final PartyRoomGameLuckyTipMsgContent getContentObj() {
        return this.contentObj;
    }

    @Nullable
    public final String getFromUserId() {
        return this.fromUserId;
    }

    @Nullable
    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    @Nullable
    public final Integer getMessageType() {
        return this.messageType;
    }

    @Nullable
    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setContentObj(@Nullable PartyRoomGameLuckyTipMsgContent contentObj) {
        this.contentObj = contentObj;
    }

    public final void setFromUserId(@Nullable String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public final void setLinkUserData(@Nullable List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessageType(@Nullable Integer messageType) {
        this.messageType = messageType;
    }

    public final void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
    }
}
