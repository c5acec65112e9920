/*
 * Describes one gift message in a room: channel, sender, type, timestamp, raw and parsed content,
 * linked users and target flags. Every field has a plain getter and setter, and no setter changes
 * another field.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomGiftMsg {
    public static final int $stable = 8;
    @Nullable
    private String channelId;
    /**
     * The raw content string and contentObj are separate fields; setting one does not parse into
     * or update the other, so a caller must keep them consistent.
     */
    @Nullable
    private String content;
    @Nullable
    private LiveRoomGiftMsgContent contentObj;
    /**
     * Starts as "" rather than null, unlike channelId, but setFromUserId(null) can still clear it.
     */
    @Nullable
    private String fromUserId = "";
    @Nullable
    private List<LiveRoomMsgLinkDataUser> linkUserData;
    /**
     * Primitive int and long, so both read 0 until set and are never null.
     */
    private int messageType;
    private long timestamp;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final LiveRoomGiftMsgContent getContentObj() {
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

    public final int getMessageType() {
        return this.messageType;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setContentObj(@Nullable LiveRoomGiftMsgContent liveRoomGiftMsgContent) {
        this.contentObj = liveRoomGiftMsgContent;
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

    /**
     * Both targeting flags are nullable and independent. Nothing here stops both from being true,
     * and null counts as a third state.
     */
    @Nullable
    private Boolean sendToSelf;
    @Nullable
    private Boolean sendToAll;
    /**
     * Null until set and not checked against sendToSelf or sendToAll.
     */
    @Nullable
    private String acquireGiftUserId;

    @Nullable
    public final Boolean getSendToSelf() {
        return this.sendToSelf;
    }

    public final void setSendToSelf(@Nullable Boolean value) {
        this.sendToSelf = value;
    }

    @Nullable
    public final Boolean getSendToAll() {
        return this.sendToAll;
    }

    public final void setSendToAll(@Nullable Boolean value) {
        this.sendToAll = value;
    }

    @Nullable
    public final String getAcquireGiftUserId() {
        return this.acquireGiftUserId;
    }

    public final void setAcquireGiftUserId(@Nullable String value) {
        this.acquireGiftUserId = value;
    }
}
