/*
 * Holds the two sides of a gift call room, user and broadcaster, each with id, name, avatar and
 * gender, plus the channel name, the call duration and a call credit value. The eleven fields are
 * nullable and are read or set through plain accessors, with no checks and no derived values.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveGiftCallRoom {
    public static final int $stable = 8;
    @Nullable
    private String broadcasterAvatar;
    /**
     * Gender is a boxed Integer on both sides, so null means unset and must be checked before
     * unboxing.
     */
    @Nullable
    private Integer broadcasterGender;
    /**
     * Ids are strings here, as in LiveGiftCallNotice, so they compare with that class's
     * broadcasterId and userId through equals, with no conversion.
     */
    @Nullable
    private String broadcasterId;
    @Nullable
    private String broadcasterName;
    /**
     * callCredit and duration are both Longs; the class carries no unit for duration, and nothing
     * here computes one value from the other.
     */
    @Nullable
    private Long callCredit;
    /**
     * Held as a plain string; this class does no lookup or validation by channel name.
     */
    @Nullable
    private String channelName;
    @Nullable
    private Long duration;
    @Nullable
    private String userAvatar;
    @Nullable
    private Integer userGender;
    @Nullable
    private String userId;
    @Nullable
    private String userName;

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    @Nullable
    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(@Nullable String userName) {
        this.userName = userName;
    }

    @Nullable
    public final String getUserAvatar() {
        return this.userAvatar;
    }

    public final void setUserAvatar(@Nullable String userAvatar) {
        this.userAvatar = userAvatar;
    }

    @Nullable
    public final Integer getUserGender() {
        return this.userGender;
    }

    public final void setUserGender(@Nullable Integer userGender) {
        this.userGender = userGender;
    }

    @Nullable
    public final String getBroadcasterId() {
        return this.broadcasterId;
    }

    public final void setBroadcasterId(@Nullable String broadcasterId) {
        this.broadcasterId = broadcasterId;
    }

    @Nullable
    public final String getBroadcasterName() {
        return this.broadcasterName;
    }

    public final void setBroadcasterName(@Nullable String broadcasterName) {
        this.broadcasterName = broadcasterName;
    }

    @Nullable
    public final String getBroadcasterAvatar() {
        return this.broadcasterAvatar;
    }

    public final void setBroadcasterAvatar(@Nullable String broadcasterAvatar) {
        this.broadcasterAvatar = broadcasterAvatar;
    }

    @Nullable
    public final Integer getBroadcasterGender() {
        return this.broadcasterGender;
    }

    public final void setBroadcasterGender(@Nullable Integer broadcasterGender) {
        this.broadcasterGender = broadcasterGender;
    }

    @Nullable
    public final String getChannelName() {
        return this.channelName;
    }

    public final void setChannelName(@Nullable String channelName) {
        this.channelName = channelName;
    }

    @Nullable
    public final Long getDuration() {
        return this.duration;
    }

    public final void setDuration(@Nullable Long duration) {
        this.duration = duration;
    }

    @Nullable
    public final Long getCallCredit() {
        return this.callCredit;
    }

    public final void setCallCredit(@Nullable Long callCredit) {
        this.callCredit = callCredit;
    }
}
