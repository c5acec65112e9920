/*
 * Holds one row of a ranking: a user's profile fields plus the row's value and sort position, all
 * nullable with plain getters and setters. A row is built either empty, through the no-argument
 * constructor and then filled by setters, or copied from a GameCategoryRank, whose mini profile,
 * score and rank are mapped across. Numeric fields start at zero and userId at an empty string, so
 * a fresh row reads zeros rather than nulls until something overwrites them.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveContributeRankData {

    /**
     * Leaves every field at its declared default: zeros for the numbers, an empty userId, and null
     * for the strings and label objects.
     */
    public LiveContributeRankData() {
    }

    /**
     * A game rank row shown in the rank views: the user's mini profile, the score as the value
     * and the rank as the sort number.
     */
    public LiveContributeRankData(@org.jetbrains.annotations.NotNull GameCategoryRank rank) {
        // Java runs the field initializers declared below before this body, so when the mini
        // profile is null the profile fields keep those defaults while value, sort and the labels
        // are still taken from the rank.
        com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp user = rank.getUserInfoMiniResp();
        if (user != null) {
            // A null user id becomes an empty string; otherwise String.valueOf turns it into text,
            // so an id of 1024 is stored as "1024".
            this.userId = user.getUserId() == null ? "" : String.valueOf(user.getUserId());
            // Unlike userId, these five are copied with no null substitution, so they take
            // whatever the profile returns.
            this.avatar = user.getAvatar();
            this.nickname = user.getNickname();
            this.gender = user.getGender();
            this.level = user.getLevel();
            this.country = user.getCountry();
        }
        // The score fills value and the rank fills sort; age, gap, trend, userType and
        // rankActivityLabel are not touched here and stay at their defaults.
        this.value = rank.getScore();
        this.sort = rank.getRank();
        // The labels object is assigned by reference, so this row and the source rank share the
        // same instance.
        this.userDecoratorLabels = rank.getUserDecoratorLabels();
    }
    public static final int $stable = 8;
    @Nullable
    private Integer age = 0;
    @Nullable
    private String avatar;
    @Nullable
    private String country;
    @Nullable
    private Integer gap = 0;
    @Nullable
    private Integer gender = 0;
    @Nullable
    private Integer level = 0;
    @Nullable
    private String nickname;
    @Nullable
    private RankActivityLabel rankActivityLabel;
    @Nullable
    private Integer sort = 0;
    @Nullable
    private Integer trend = 0;
    @Nullable
    private UserDecoratorLabels userDecoratorLabels;
    /**
     * Defaults to an empty string rather than null, which the rank constructor also uses when the
     * profile has no id.
     */
    @Nullable
    private String userId = "";
    @Nullable
    private Integer userType = 0;
    /**
     * A Long starting at 0, filled from the rank's score by the rank constructor.
     */
    @Nullable
    private Long value = 0L;

    @Nullable
    public final Integer getSort() {
        return this.sort;
    }

    public final void setSort(@Nullable Integer sort) {
        this.sort = sort;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    @Nullable
    public final Integer getGender() {
        return this.gender;
    }

    public final void setGender(@Nullable Integer gender) {
        this.gender = gender;
    }

    @Nullable
    public final Integer getAge() {
        return this.age;
    }

    public final void setAge(@Nullable Integer age) {
        this.age = age;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    @Nullable
    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(@Nullable String country) {
        this.country = country;
    }

    @Nullable
    public final Integer getUserType() {
        return this.userType;
    }

    public final void setUserType(@Nullable Integer userType) {
        this.userType = userType;
    }

    @Nullable
    public final Long getValue() {
        return this.value;
    }

    public final void setValue(@Nullable Long value) {
        this.value = value;
    }

    @Nullable
    public final Integer getLevel() {
        return this.level;
    }

    public final void setLevel(@Nullable Integer level) {
        this.level = level;
    }

    @Nullable
    public final Integer getGap() {
        return this.gap;
    }

    public final void setGap(@Nullable Integer gap) {
        this.gap = gap;
    }

    @Nullable
    public final UserDecoratorLabels getUserDecoratorLabels() {
        return this.userDecoratorLabels;
    }

    public final void setUserDecoratorLabels(@Nullable UserDecoratorLabels userDecoratorLabels) {
        this.userDecoratorLabels = userDecoratorLabels;
    }

    @Nullable
    public final RankActivityLabel getRankActivityLabel() {
        return this.rankActivityLabel;
    }

    public final void setRankActivityLabel(@Nullable RankActivityLabel rankActivityLabel) {
        this.rankActivityLabel = rankActivityLabel;
    }

    @Nullable
    public final Integer getTrend() {
        return this.trend;
    }

    public final void setTrend(@Nullable Integer trend) {
        this.trend = trend;
    }
}
