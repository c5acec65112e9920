/*
 * Holds one user's profile as a mutable record of nullable fields: identity (userId, userType,
 * channelId), display data (nickname, about, avatar and three avatar URL variants), demographics,
 * VIP state and online status. Each field is read and written only through its own getter and
 * setter. There is no validation, conversion or cross-field logic, so any mix of set and null
 * fields can occur.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveFans {
    /**
     * This is the only field with a non-null default: a new instance has an empty about text,
     * while every other field starts as null until it is set.
     */
    @Nullable
    private String about = "";
    /**
     * Age, gender and level are boxed Integers, so null means unset; a caller that unboxes them
     * into int must check for null first.
     */
    @Nullable
    private Integer age;
    @Nullable
    private Integer gender;
    @Nullable
    private Integer level;
    @Nullable
    private String userId;
    @Nullable
    private String userType;
    /**
     * Kept as a String; nothing here parses it or compares it with isVip, so the two values can
     * disagree.
     */
    @Nullable
    private String vipExpiryTime;
    /**
     * avatar and the three avatar URL fields below are independent values; no getter falls back
     * from one to another when one is null.
     */
    @Nullable
    private String avatar;
    @Nullable
    private String country;
    @Nullable
    private String nickname;
    @Nullable
    private String onlineStatus;
    /**
     * A boxed Boolean with three states: true, false, and null when it was never set.
     */
    @Nullable
    private Boolean isVip;
    @Nullable
    private String language;
    @Nullable
    private String favors;
    @Nullable
    private String birthday;
    @Nullable
    private String avatarMiddleThumbUrl;
    @Nullable
    private String avatarThumbUrl;
    @Nullable
    private String avatarUrl;
    @Nullable
    private String channelId;

    /**
     * Returns the empty string on a new instance, but null after setAbout(null), because the
     * setter does not restore the default.
     */
    @Nullable
    public final String getAbout() {
        return about;
    }

    @Nullable
    public final Integer getAge() {
        return age;
    }

    @Nullable
    public final String getAvatar() {
        return avatar;
    }

    @Nullable
    public final String getAvatarMiddleThumbUrl() {
        return avatarMiddleThumbUrl;
    }

    @Nullable
    public final String getAvatarThumbUrl() {
        return avatarThumbUrl;
    }

    @Nullable
    public final String getAvatarUrl() {
        return avatarUrl;
    }

    @Nullable
    public final String getBirthday() {
        return birthday;
    }

    @Nullable
    public final String getChannelId() {
        return channelId;
    }

    @Nullable
    public final String getCountry() {
        return country;
    }

    @Nullable
    public final String getFavors() {
        return favors;
    }

    @Nullable
    public final Integer getGender() {
        return gender;
    }

    @Nullable
    public final String getLanguage() {
        return language;
    }

    @Nullable
    public final Integer getLevel() {
        return level;
    }

    @Nullable
    public final String getNickname() {
        return nickname;
    }

    @Nullable
    public final String getOnlineStatus() {
        return onlineStatus;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    @Nullable
    public final String getUserType() {
        return userType;
    }

    @Nullable
    public final String getVipExpiryTime() {
        return vipExpiryTime;
    }

    /**
     * The getter keeps the field's is-prefixed name rather than getIsVip; a null result must not
     * be unboxed directly to boolean.
     */
    @Nullable
    public final Boolean isVip() {
        return isVip;
    }

    public final void setAbout(@Nullable String about) {
        this.about = about;
    }

    public final void setAge(@Nullable Integer age) {
        this.age = age;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public final void setAvatarMiddleThumbUrl(@Nullable String avatarMiddleThumbUrl) {
        this.avatarMiddleThumbUrl = avatarMiddleThumbUrl;
    }

    public final void setAvatarThumbUrl(@Nullable String avatarThumbUrl) {
        this.avatarThumbUrl = avatarThumbUrl;
    }

    public final void setAvatarUrl(@Nullable String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final void setBirthday(@Nullable String birthday) {
        this.birthday = birthday;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setCountry(@Nullable String country) {
        this.country = country;
    }

    public final void setFavors(@Nullable String favors) {
        this.favors = favors;
    }

    public final void setGender(@Nullable Integer gender) {
        this.gender = gender;
    }

    public final void setLanguage(@Nullable String language) {
        this.language = language;
    }

    public final void setLevel(@Nullable Integer level) {
        this.level = level;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public final void setOnlineStatus(@Nullable String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public final void setUserType(@Nullable String userType) {
        this.userType = userType;
    }

    /**
     * The setter name drops the is prefix and pairs with isVip(); it stores null as given.
     */
    public final void setVip(@Nullable Boolean isVip) {
        this.isVip = isVip;
    }

    public final void setVipExpiryTime(@Nullable String vipExpiryTime) {
        this.vipExpiryTime = vipExpiryTime;
    }
}
