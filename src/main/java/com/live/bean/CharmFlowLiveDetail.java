/*
 * One gift entry in a live session's detail: the sender's nickname, profile image and gender, the
 * gift icon and count, the credit earned and the send time, all nullable and each with a setter.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CharmFlowLiveDetail {
    public static final int $stable = 8;

    /**
     * credit is a Long while giftCount is an Integer; the class never relates the two, so credit
     * is not derived from the count here.
     */
    @Nullable
    private Long credit;

    /**
     * gender is a bare Integer, and no constants in this class define which codes it may hold.
     */
    @Nullable
    private Integer gender;

    @Nullable
    private Integer giftCount;

    /**
     * giftIcon and profileImage are plain strings stored as given, with no format check.
     */
    @Nullable
    private String giftIcon;

    @Nullable
    private String nickName;

    @Nullable
    private String profileImage;

    /**
     * sendTime is a Long, and no unit or time zone is fixed by this class.
     */
    @Nullable
    private Long sendTime;

    public final @Nullable Long getCredit() {
        return this.credit;
    }

    public final void setCredit(@Nullable Long credit) {
        this.credit = credit;
    }

    public final @Nullable Integer getGender() {
        return this.gender;
    }

    public final void setGender(@Nullable Integer gender) {
        this.gender = gender;
    }

    public final @Nullable Integer getGiftCount() {
        return this.giftCount;
    }

    public final void setGiftCount(@Nullable Integer giftCount) {
        this.giftCount = giftCount;
    }

    public final @Nullable String getGiftIcon() {
        return this.giftIcon;
    }

    public final void setGiftIcon(@Nullable String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public final @Nullable String getNickName() {
        return this.nickName;
    }

    public final void setNickName(@Nullable String nickName) {
        this.nickName = nickName;
    }

    public final @Nullable String getProfileImage() {
        return this.profileImage;
    }

    public final void setProfileImage(@Nullable String profileImage) {
        this.profileImage = profileImage;
    }

    public final @Nullable Long getSendTime() {
        return this.sendTime;
    }

    public final void setSendTime(@Nullable Long sendTime) {
        this.sendTime = sendTime;
    }
}
