/*
 * Describes one gift message: the sender id, channel id, message type, timestamp and the users in
 * linkUserData. The gift details are kept twice, as a raw content string and as a
 * LiveRoomGiftMsgContent object. Nothing here parses content into contentObj or keeps the two in
 * step, so each must be set on its own.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 送礼信息
 */
@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveRoomGiftMsg {
    /**
     * Only fromUserId has a non-null default, an empty string; content, channelId, contentObj and
     * linkUserData start null.
     */
    @Nullable
    private String fromUserId = "";
    @Nullable
    private String content;
    @Nullable
    private String channelId;
    /**
     * These primitive fields default to 0, so an unset type or timestamp reads as 0 rather than
     * null.
     */
    private int messageType;
    private long timestamp;
    @Nullable
    private LiveRoomGiftMsgContent contentObj;
    /**
     * Separate from the linkUserData held by LiveRoomGiftMsgPkg; nothing here copies one into the
     * other.
     */
    @Nullable
    private List<LiveRoomMsgLinkDataUser> linkUserData;

    @Nullable
    public final String getChannelId() {
        return channelId;
    }

    @Nullable
    public final String getContent() {
        return content;
    }

    @Nullable
    public final LiveRoomGiftMsgContent getContentObj() {
        return contentObj;
    }

    @Nullable
    public final String getFromUserId() {
        return fromUserId;
    }

    @Nullable
    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return linkUserData;
    }

    public final int getMessageType() {
        return messageType;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setContentObj(@Nullable LiveRoomGiftMsgContent contentObj) {
        this.contentObj = contentObj;
    }

    public final void setFromUserId(@Nullable String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public final void setLinkUserData(@Nullable List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
