/*
 * Models a call chat message: the action taken, the channel, the sending user, a message type, a
 * reason and a timestamp. A no-argument constructor gives channelId and timestamp non-null
 * starting values. All other fields stay null until their setters run. The ACTION_ACCEPT and
 * ACTION_REJECT constants name the two action strings, and the nested FromUser carries the
 * sender's identity.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveCallChatMessage {

    /**
     * Free-form string. The class offers ACTION_ACCEPT and ACTION_REJECT as its named values but
     * does not restrict the field to them.
     */
    @Nullable
    private String action;

    @Nullable
    private String channelId;

    @Nullable
    private FromUser fromUser;

    @Nullable
    private Integer messageType;

    /**
     * Nullable and never defaulted, so it stays null unless setReason is called.
     */
    @Nullable
    private String reason;

    @Nullable
    private Long timestamp;
    public static final int $stable = 8;

    @NotNull
    public static final String ACTION_ACCEPT = "accept";

    @NotNull
    public static final String ACTION_REJECT = "reject";

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Has no members and is reached only through the static Companion field.
     */
    public static final class Companion {}

    @KeepNotProguard
    @StabilityInferred(parameters = 0)
    public static final class FromUser {
        public static final int $stable = 8;

        @Nullable
        private String avatar;

        @Nullable
        private String nickname;

        @Nullable
        private String userId;

        @Nullable
        public final String getAvatar() {
            return this.avatar;
        }

        @Nullable
        public final String getNickname() {
            return this.nickname;
        }

        @Nullable
        public final String getUserId() {
            return this.userId;
        }

        public final void setUserId(@Nullable String userId) {
            this.userId = userId;
        }

    }

    /**
     * channelId starts as an empty string and timestamp as 0L, so both read non-null until a
     * setter passes null. action, fromUser, messageType and reason still start null.
     */
    public LiveCallChatMessage() {
        this.channelId = "";
        this.timestamp = 0L;
    }

    @Nullable
    public final String getAction() {
        return this.action;
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final FromUser getFromUser() {
        return this.fromUser;
    }

    @Nullable
    public final Integer getMessageType() {
        return this.messageType;
    }

    @Nullable
    public final String getReason() {
        return this.reason;
    }

    @Nullable
    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setAction(@Nullable String action) {
        this.action = action;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setFromUser(@Nullable FromUser fromUser) {
        this.fromUser = fromUser;
    }

    public final void setMessageType(@Nullable Integer messageType) {
        this.messageType = messageType;
    }

    public final void setReason(@Nullable String reason) {
        this.reason = reason;
    }

    public final void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
    }

}
