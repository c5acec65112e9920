/*
 * Carries the fields of one live-room message about an anchor leaving: a message type, a leave
 * flag, the sender and receiver user ids, a channel id and name, and a list of linked users. Each
 * field is changed through its own final setter and read through a matching getter. No method
 * checks a field or ties one field to another, so callers may fill them in any order. Object
 * fields start as null and isLeave starts as false.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveAnchorLeaveMsgPkg {
    public static final int $stable = 8;

    @Nullable
    private String channelId;

    @Nullable
    private String channelName;

    @Nullable
    private String fromUserId;

    /**
     * The setter stores the caller's list reference as given, so later changes to that list show
     * through getLinkUserData.
     */
    @Nullable
    private List<LiveRoomMsgLinkDataUser> linkUserData;

    /**
     * Kept boxed so an unset type stays null rather than 0, and callers that unbox it must check
     * for null first.
     */
    @Nullable
    private Integer messageType;
    private boolean isLeave;

    @Nullable
    private String toUserId;

    @Override
    @NotNull
    public String toString() {
        // Prints messageType and isLeave first, then the ids, the channel fields and the list,
        // with null fields shown as the text null.
        return "LiveAnchorLeaveMsgPkg(messageType=" + messageType + ", isLeave=" + isLeave + ", fromUserId=" + fromUserId + ", toUserId=" + toUserId + ", channelId=" + channelId + ", channelName=" + channelName + ", linkUserData=" + linkUserData + ')';
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final String getChannelName() {
        return this.channelName;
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
    public final String getToUserId() {
        return this.toUserId;
    }

    public final boolean isLeave() {
        return this.isLeave;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setChannelName(@Nullable String channelName) {
        this.channelName = channelName;
    }

    public final void setFromUserId(@Nullable String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public final void setLeave(boolean isLeave) {
        this.isLeave = isLeave;
    }

    public final void setLinkUserData(@Nullable List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessageType(@Nullable Integer messageType) {
        this.messageType = messageType;
    }

    public final void setToUserId(@Nullable String toUserId) {
        this.toUserId = toUserId;
    }
}
