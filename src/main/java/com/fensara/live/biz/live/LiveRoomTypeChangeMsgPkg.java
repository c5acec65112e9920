/*
 * Mutable holder for a room type change message. It carries routing fields (channel, sender,
 * receiver, message type and client identifier), the raw original content, the linked users and a
 * parsed contentObj with a room type and price. Every field is nullable and starts null, and the
 * accessors store and return values unchecked, so any field absent from the source stays null.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomTypeChangeMsgPkg {
    public static final int $stable = 8;

    @Nullable
    private String channelId;

    @Nullable
    private String channelName;

    /**
     * The typed form of the message body. It is set separately from originalContent, so the two
     * can disagree or either can be null.
     */
    @Nullable
    private LiveRoomTypeChangePrice contentObj;

    @Nullable
    private String fromUserId;

    /**
     * The same list type as in LiveRoomGiftMsgPkg; the getter returns the stored list, not a copy.
     */
    @Nullable
    private List<LiveRoomMsgLinkDataUser> linkUserData;

    /**
     * Boxed, so a missing type stays null rather than 0; check for null before calling intValue.
     */
    @Nullable
    private Integer messageType;

    /**
     * The message body as a string; nothing in this class parses it into contentObj.
     */
    @Nullable
    private String originalContent;

    @Nullable
    private String toUserId;

    @Nullable
    private String clientIdentifier;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final String getChannelName() {
        return this.channelName;
    }

    @Nullable
    public final String getClientIdentifier() {
        return this.clientIdentifier;
    }

    @Nullable
    public final LiveRoomTypeChangePrice getContentObj() {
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
    public final String getOriginalContent() {
        return this.originalContent;
    }

    @Nullable
    public final String getToUserId() {
        return this.toUserId;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setChannelName(@Nullable String channelName) {
        this.channelName = channelName;
    }

    public final void setClientIdentifier(@Nullable String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }

    public final void setContentObj(@Nullable LiveRoomTypeChangePrice liveRoomTypeChangePrice) {
        this.contentObj = liveRoomTypeChangePrice;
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

    public final void setOriginalContent(@Nullable String originalContent) {
        this.originalContent = originalContent;
    }

    public final void setToUserId(@Nullable String toUserId) {
        this.toUserId = toUserId;
    }
}
