/*
 * Holds an invite message for a party room: the channel and chat ids, a message type, a timestamp
 * and a nested FromUser record for the sender. Every field is a nullable boxed type with a plain
 * getter and setter and no checks. An instance can therefore be built empty and filled field by
 * field, and any value a caller reads may be null. No method depends on another or on the order of
 * calls.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class PartyRoomInviteMsg {
    public static final int $stable = 8;

    @Nullable
    private String channelId;

    @Nullable
    private String chatId;

    @Nullable
    private FromUser fromUser;

    @Nullable
    private Integer messageType;

    @Nullable
    private Long timestamp;

    @KeepNotProguard
    @StabilityInferred(parameters = 0)
    public static final class FromUser {
        public static final int $stable = 8;

        @Nullable
        private String agoraUid;

        @Nullable
        private String avatar;

        @Nullable
        private String nickname;

        @Nullable
        private String userId;

        @Nullable
        private Integer userType;

        @Nullable
        public final String getAgoraUid() {
            return this.agoraUid;
        }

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

        @Nullable
        public final Integer getUserType() {
            return this.userType;
        }

        public final void setAgoraUid(@Nullable String agoraUid) {
            this.agoraUid = agoraUid;
        }

        public final void setAvatar(@Nullable String avatar) {
            this.avatar = avatar;
        }

        public final void setNickname(@Nullable String nickname) {
            this.nickname = nickname;
        }

        public final void setUserId(@Nullable String userId) {
            this.userId = userId;
        }

        public final void setUserType(@Nullable Integer userType) {
            this.userType = userType;
        }
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final String getChatId() {
        return this.chatId;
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
    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setChatId(@Nullable String chatId) {
        this.chatId = chatId;
    }

    public final void setFromUser(@Nullable FromUser fromUser) {
        this.fromUser = fromUser;
    }

    public final void setMessageType(@Nullable Integer messageType) {
        this.messageType = messageType;
    }

    public final void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
    }
}
