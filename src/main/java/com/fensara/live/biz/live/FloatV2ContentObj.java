/*
 * Holds one gift event for a floating display. It carries the sender's id, gender, avatar and
 * nickname; the receiver's id, avatar and nickname; and the gift's name, icon, count, total
 * diamonds and animation URL. Every field is a nullable wrapper with a plain getter and setter. No
 * method checks or derives a value, so callers must handle null for each field.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class FloatV2ContentObj {
    public static final int $stable = 8;

    /**
     * 总钻石
     */
    @Nullable
    private Integer diamondCount;

    /**
     * 赠送者性别
     */
    @Nullable
    private Integer fromUserGender;

    /**
     * 赠送者id
     */
    @Nullable
    private Long fromUserId;

    /**
     * 赠送者头像
     */
    @Nullable
    private String fromUserIdAvatar;

    /**
     * 赠送者昵称
     */
    @Nullable
    private String fromUserNickname;

    /**
     * 数量
     */
    @Nullable
    private Integer giftCount;

    /**
     * 礼物图标
     */
    @Nullable
    private String giftIcon;

    /**
     * 礼物名称
     */
    @Nullable
    private String giftName;

    /**
     * 播放动画的url
     */
    @Nullable
    private String svgaUrl;

    /**
     * 接收礼物人的id
     */
    @Nullable
    private Long toUserId;

    /**
     * 接收礼物人的头像
     */
    @Nullable
    private String toUserIdAvatar;

    /**
     * 接收礼物人昵称
     */
    @Nullable
    private String toUserNickname;

    /**
     * Returns the stored total as it is. Nothing here recomputes it from giftCount, so the two
     * values can disagree.
     */
    @Nullable
    public final Integer getDiamondCount() {
        return this.diamondCount;
    }

    /**
     * Returns the raw integer code; no constant in this class gives its meaning.
     */
    @Nullable
    public final Integer getFromUserGender() {
        return this.fromUserGender;
    }

    /**
     * Ids here are Long, while GiftSustainEffectMsgContent keeps user ids as strings, so moving an
     * id between the two types needs a conversion.
     */
    @Nullable
    public final Long getFromUserId() {
        return this.fromUserId;
    }

    @Nullable
    public final String getFromUserIdAvatar() {
        return this.fromUserIdAvatar;
    }

    @Nullable
    public final String getFromUserNickname() {
        return this.fromUserNickname;
    }

    /**
     * Kept as an Integer wrapper, so a null value means the count is absent, which differs from a
     * count of zero.
     */
    @Nullable
    public final Integer getGiftCount() {
        return this.giftCount;
    }

    @Nullable
    public final String getGiftIcon() {
        return this.giftIcon;
    }

    @Nullable
    public final String getGiftName() {
        return this.giftName;
    }

    /**
     * Returns the URL as stored; nothing checks that it is well formed or non-empty.
     */
    @Nullable
    public final String getSvgaUrl() {
        return this.svgaUrl;
    }

    @Nullable
    public final Long getToUserId() {
        return this.toUserId;
    }

    @Nullable
    public final String getToUserIdAvatar() {
        return this.toUserIdAvatar;
    }

    @Nullable
    public final String getToUserNickname() {
        return this.toUserNickname;
    }

    /**
     * Like every setter here, this accepts null and replaces the old value without any check.
     */
    public final void setDiamondCount(@Nullable Integer diamondCount) {
        this.diamondCount = diamondCount;
    }

    public final void setFromUserGender(@Nullable Integer fromUserGender) {
        this.fromUserGender = fromUserGender;
    }

    public final void setFromUserId(@Nullable Long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public final void setFromUserIdAvatar(@Nullable String fromUserIdAvatar) {
        this.fromUserIdAvatar = fromUserIdAvatar;
    }

    public final void setFromUserNickname(@Nullable String fromUserNickname) {
        this.fromUserNickname = fromUserNickname;
    }

    public final void setGiftCount(@Nullable Integer giftCount) {
        this.giftCount = giftCount;
    }

    public final void setGiftIcon(@Nullable String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public final void setGiftName(@Nullable String giftName) {
        this.giftName = giftName;
    }

    public final void setSvgaUrl(@Nullable String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public final void setToUserId(@Nullable Long toUserId) {
        this.toUserId = toUserId;
    }

    public final void setToUserIdAvatar(@Nullable String toUserIdAvatar) {
        this.toUserIdAvatar = toUserIdAvatar;
    }

    public final void setToUserNickname(@Nullable String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }
}
