/*
 * Holds one row of a ranking: identity and display data for a user plus ranking figures such as
 * position, trend, value and gap. Every field is a nullable boxed type with plain accessors. Most
 * numeric and flag fields start at zero or FALSE, while avatar, nickname and the decorator labels
 * start as null.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRankData {
    public static final int $stable = 8;
    @Nullable
    private String avatar;
    /**
     * Defaults to 0L instead of null, so a freshly built row reads as a zero gap. A later
     * setGap(null) still makes it null, so the default does not guarantee a value.
     */
    @Nullable
    private Long gap = 0L;
    @Nullable
    private Integer gender = 0;
    /**
     * Boxed Boolean starting at FALSE. Both this flag and isLive can become null through their
     * setters.
     */
    @Nullable
    private Boolean isFollow = Boolean.FALSE;
    @Nullable
    private Boolean isLive = Boolean.FALSE;
    @Nullable
    private String nickname;
    @Nullable
    private Integer sort = 0;
    @Nullable
    private Integer trend = 0;
    /**
     * The only object-typed field besides the strings; it has no default and stays null unless
     * set.
     */
    @Nullable
    private UserDecoratorLabels userDecoratorLabels;
    /**
     * Starts as an empty string rather than null, unlike avatar and nickname. An unset id
     * therefore reads as "", but setUserId(null) can still make it null.
     */
    @Nullable
    private String userId = "";
    @Nullable
    private Integer userType = 0;
    @Nullable
    private Long value = 0L;

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    @Nullable
    public final Long getGap() {
        return this.gap;
    }

    @Nullable
    public final Integer getGender() {
        return this.gender;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final Integer getSort() {
        return this.sort;
    }

    @Nullable
    public final Integer getTrend() {
        return this.trend;
    }

    @Nullable
    public final UserDecoratorLabels getUserDecoratorLabels() {
        return this.userDecoratorLabels;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final Integer getUserType() {
        return this.userType;
    }

    @Nullable
    public final Long getValue() {
        return this.value;
    }

    /**
     * Returns a Boolean object, not a primitive. Writing `if (row.isFollow())` auto-unboxes and
     * throws NullPointerException when the field was set to null.
     */
    @Nullable
    public final Boolean isFollow() {
        return this.isFollow;
    }

    @Nullable
    public final Boolean isLive() {
        return this.isLive;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    /**
     * The setter drops the "is" prefix, so setFollow is the write side of isFollow(); likewise
     * setLive pairs with isLive().
     */
    public final void setFollow(@Nullable Boolean isFollow) {
        this.isFollow = isFollow;
    }

    public final void setGap(@Nullable Long gap) {
        this.gap = gap;
    }

    public final void setGender(@Nullable Integer gender) {
        this.gender = gender;
    }

    public final void setLive(@Nullable Boolean isLive) {
        this.isLive = isLive;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public final void setSort(@Nullable Integer sort) {
        this.sort = sort;
    }

    public final void setTrend(@Nullable Integer trend) {
        this.trend = trend;
    }

    public final void setUserDecoratorLabels(@Nullable UserDecoratorLabels userDecoratorLabels2) {
        this.userDecoratorLabels = userDecoratorLabels2;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public final void setUserType(@Nullable Integer userType) {
        this.userType = userType;
    }

    public final void setValue(@Nullable Long value) {
        this.value = value;
    }
}
