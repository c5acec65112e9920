/*
 * Describes one row of a contribution ranking, and LiveContributeRankDataResp holds a list of
 * these rows. It covers who the user is (id, nickname, avatar, country, age, gender, level, type),
 * where they stand (sort, value, gap, trend), and labels from RankActivityLabel and
 * UserDecoratorLabels. Numeric fields start at zero and strings at null or "", so a row built
 * without data reads as zeros. Every setter accepts null, so those zero defaults are not
 * guaranteed.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.RankActivityLabel;
import com.fensara.live.biz.live.UserDecoratorLabels;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveContributeRankData {
    public static final int $stable = 8;
    /**
     * age, gender, level, sort, userType and trend are boxed Integers defaulting to 0. Calling a
     * setter with null replaces that default, so unbox them only after a null check.
     */
    @Nullable
    private Integer age = 0;
    /**
     * avatar, nickname and country start null, unlike userId, which starts as "".
     */
    @Nullable
    private String avatar;
    @Nullable
    private String country;
    /**
     * gap and value are boxed Longs starting at 0L. Nothing here computes gap from value or from
     * any other row; it is stored as received.
     */
    @Nullable
    private Long gap = 0L;
    @Nullable
    private Integer gender = 0;
    @Nullable
    private Integer level = 0;
    @Nullable
    private String nickname;
    /**
     * Both label objects start null and are held by reference without copying.
     */
    @Nullable
    private RankActivityLabel rankActivityLabel;
    /**
     * sort is stored as given; the order of rows in a list is not derived from it here.
     */
    @Nullable
    private Integer sort = 0;
    @Nullable
    private String userId = "";
    @Nullable
    private Integer userType = 0;
    @Nullable
    private UserDecoratorLabels userDecoratorLabels;
    @Nullable
    private Long value = 0L;
    /**
     * trend is another boxed Integer starting at 0, and setTrend stores any value, including null,
     * without checking it.
     */
    @Nullable
    private Integer trend = 0;
    
    @Nullable
    public final Integer getAge() {
        return age;
    }
    
    @Nullable
    public final String getAvatar() {
        return avatar;
    }
    
    @Nullable
    public final String getCountry() {
        return country;
    }
    
    @Nullable
    public final Long getGap() {
        return gap;
    }
    
    @Nullable
    public final Integer getGender() {
        return gender;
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
    public final RankActivityLabel getRankActivityLabel() {
        return rankActivityLabel;
    }
    
    @Nullable
    public final Integer getSort() {
        return sort;
    }
    
    @Nullable
    public final Integer getTrend() {
        return trend;
    }
    
    @Nullable
    public final UserDecoratorLabels getUserDecoratorLabels() {
        return userDecoratorLabels;
    }
    
    @Nullable
    public final String getUserId() {
        return userId;
    }
    
    @Nullable
    public final Integer getUserType() {
        return userType;
    }
    
    @Nullable
    public final Long getValue() {
        return value;
    }
    
    public final void setAge(@Nullable Integer age) {
        this.age = age;
    }
    
    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }
    
    public final void setCountry(@Nullable String country) {
        this.country = country;
    }
    
    public final void setGap(@Nullable Long gap) {
        this.gap = gap;
    }
    
    public final void setGender(@Nullable Integer gender) {
        this.gender = gender;
    }
    
    public final void setLevel(@Nullable Integer level) {
        this.level = level;
    }
    
    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }
    
    public final void setRankActivityLabel(@Nullable RankActivityLabel rankActivityLabel) {
        this.rankActivityLabel = rankActivityLabel;
    }
    
    public final void setSort(@Nullable Integer sort) {
        this.sort = sort;
    }
    
    public final void setTrend(@Nullable Integer trend) {
        this.trend = trend;
    }
    
    public final void setUserDecoratorLabels(@Nullable UserDecoratorLabels userDecoratorLabels) {
        this.userDecoratorLabels = userDecoratorLabels;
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
