/*
 * Describes the answer to a connection request: the channel, sending and receiving UserInfo, the
 * message type, an operation string, an optional refusal reason and a timestamp. TYPE_AGREE and
 * TYPE_REFUSE name the two operation strings. Every field starts null and changes only through its
 * setter.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.entity.UserInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveRoomConnectHandleMsg {

    @Nullable
    private String channelId;

    /**
     * Both parties use UserInfo, while the invite message uses LiveConnectUser, so the two cannot
     * be passed interchangeably.
     */
    @Nullable
    private UserInfo fromUser;

    @Nullable
    private Integer messageType;

    /**
     * Plain string, not limited to the constants. Its refuse value is "refuse", whereas
     * LiveCallChatMessage uses "reject" for its own rejection.
     */
    @Nullable
    private String operation;

    /**
     * Nothing ties this to operation, so it can be set on an accept or left null on a refusal.
     */
    @Nullable
    private String refuseReason;

    @Nullable
    private Long timestamp;

    @Nullable
    private UserInfo toUser;
    public static final int $stable = 8;

    @NotNull
    public static final String TYPE_AGREE = "accept";

    @NotNull
    public static final String TYPE_REFUSE = "refuse";

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Empty holder reached only through the static Companion field.
     */
    public static final class Companion {}

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final UserInfo getFromUser() {
        return this.fromUser;
    }

    @Nullable
    public final Integer getMessageType() {
        return this.messageType;
    }

    @Nullable
    public final String getOperation() {
        return this.operation;
    }

    @Nullable
    public final String getRefuseReason() {
        return this.refuseReason;
    }

    @Nullable
    public final Long getTimestamp() {
        return this.timestamp;
    }

    @Nullable
    public final UserInfo getToUser() {
        return this.toUser;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setFromUser(@Nullable UserInfo userInfo) {
        this.fromUser = userInfo;
    }

    public final void setMessageType(@Nullable Integer messageType) {
        this.messageType = messageType;
    }

    public final void setOperation(@Nullable String operation) {
        this.operation = operation;
    }

    public final void setRefuseReason(@Nullable String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public final void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setToUser(@Nullable UserInfo userInfo) {
        this.toUser = userInfo;
    }

}
