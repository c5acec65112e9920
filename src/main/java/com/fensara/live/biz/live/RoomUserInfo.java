/*
 * Carries one user's profile in a room: ids, avatar, country, age and gender, level and rank, VIP,
 * reseller and guild flags, decoration and label objects, game infos and a mystery-man setting.
 * Most fields are plain nullable values that pass through the accessors unchanged. getMysteryProxy
 * builds a MysteryProxy from userId, mysteryManSetting and level the first time it is called and
 * then keeps it in a field marked transient, so serializers that honour that modifier skip it.
 * Several fields are given non-null starting values by chained initializers.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class RoomUserInfo {
    public static final int $stable = 8;
    @Nullable
    private Integer age;
    @Nullable
    private String avatar;
    @Nullable
    private String avatarThumbUrl;
    @Nullable
    private Boolean bindGuild;
    @Nullable
    private String channelId;
    @Nullable
    private String country;
    /**
     * credit starts at 0L and gender at 1 rather than null, though the setters still accept null.
     */
    @Nullable
    private Long credit = 0L;
    @Nullable
    private Boolean diamondReseller;
    @Nullable
    private Integer gender = 1;
    @Nullable
    private Integer level;
    /**
     * The chained assignment sets isVIP to false and then newUser to that same false, so both
     * start as false, not null; isVIP is declared further down without an initializer, so this
     * value is not overwritten.
     */
    @Nullable
    private Boolean newUser = this.isVIP = false;
    @Nullable
    private String nickname;
    @Nullable
    private Integer rank;
    @Nullable
    private RankActivityLabel rankActivityLabel;
    @Nullable
    private String sid;
    @Nullable
    private String status;
    @Nullable
    private UserDecoratorLabels userDecoratorLabels;
    @Nullable
    private String userId;
    /**
     * Likewise level is set to 0, then age, then userType, so all three start at 0; level and age
     * are declared above but receive their starting value here.
     */
    @Nullable
    private Integer userType = age = level = 0;
    @Nullable
    private Boolean isVIP;
    @Nullable
    private UserLabelInfo userLabelInfoResp;
    @Nullable
    private String uid;
    @Nullable
    private Long acquireDiamond;
    /**
     * gameInfos uses the fully qualified java.util.List because List is not imported in this file.
     */
    @Nullable
    private java.util.List<RankGame> gameInfos;

    @Nullable
    public final Long getAcquireDiamond() {
        return this.acquireDiamond;
    }

    @Nullable
    public final java.util.List<RankGame> getGameInfos() {
        return this.gameInfos;
    }
    /**
     * mysteryManSetting is read only when the proxy is first built, so it must be set before the
     * first getMysteryProxy call for the proxy to see it.
     */
    @Nullable
    private MysteryManSetting mysteryManSetting;
    /**
     * Cached proxy that stays null until getMysteryProxy first runs.
     */
    @Nullable
    private transient com.fensara.live.biz.live.aristocrat.MysteryProxy mysteryProxy;

    @Nullable
    public final String getUid() {
        return this.uid;
    }

    @Nullable
    public final UserLabelInfo getUserLabelInfoResp() {
        return this.userLabelInfoResp;
    }

    public final void setUserLabelInfoResp(@Nullable UserLabelInfo userLabelInfoResp) {
        this.userLabelInfoResp = userLabelInfoResp;
    }

    @Nullable
    public final MysteryManSetting getMysteryManSetting() {
        return this.mysteryManSetting;
    }

    /**
     * Built on first use from the user id, mystery setting and level the user has then.
     */
    @Nullable
    public final com.fensara.live.biz.live.aristocrat.MysteryProxy getMysteryProxy() {
        // Once built, the proxy is not rebuilt here, so later changes to userId, level or
        // mysteryManSetting do not reach the cached proxy.
        if (this.mysteryProxy == null) {
            this.mysteryProxy = new com.fensara.live.biz.live.aristocrat.MysteryProxy(this.userId, this.mysteryManSetting, this.level);
        }
        return this.mysteryProxy;
    }

    @Nullable
    public final Integer getAge() {
        return this.age;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    @Nullable
    public final String getAvatarThumbUrl() {
        return this.avatarThumbUrl;
    }

    @Nullable
    public final Boolean getBindGuild() {
        return this.bindGuild;
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final String getCountry() {
        return this.country;
    }

    @Nullable
    public final Long getCredit() {
        return this.credit;
    }

    @Nullable
    public final Boolean getDiamondReseller() {
        return this.diamondReseller;
    }

    @Nullable
    public final Integer getGender() {
        return this.gender;
    }

    @Nullable
    public final Integer getLevel() {
        return this.level;
    }

    @Nullable
    public final Boolean getNewUser() {
        return this.newUser;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final Integer getRank() {
        return this.rank;
    }

    @Nullable
    public final RankActivityLabel getRankActivityLabel() {
        return this.rankActivityLabel;
    }

    @Nullable
    public final String getSid() {
        return this.sid;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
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

    /**
     * Returns a Boolean that is false on a fresh instance but can be null after setVIP(null), so
     * unbox it with care.
     */
    @Nullable
    public final Boolean isVIP() {
        return this.isVIP;
    }

    public final void setAge(@Nullable Integer age) {
        this.age = age;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public final void setAvatarThumbUrl(@Nullable String avatarThumbUrl) {
        this.avatarThumbUrl = avatarThumbUrl;
    }

    public final void setBindGuild(@Nullable Boolean bindGuild) {
        this.bindGuild = bindGuild;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setCountry(@Nullable String country) {
        this.country = country;
    }

    public final void setCredit(@Nullable Long credit) {
        this.credit = credit;
    }

    public final void setDiamondReseller(@Nullable Boolean diamondReseller) {
        this.diamondReseller = diamondReseller;
    }

    public final void setGender(@Nullable Integer gender) {
        this.gender = gender;
    }

    public final void setLevel(@Nullable Integer level) {
        this.level = level;
    }

    public final void setNewUser(@Nullable Boolean newUser) {
        this.newUser = newUser;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public final void setRank(@Nullable Integer rank) {
        this.rank = rank;
    }

    public final void setRankActivityLabel(@Nullable RankActivityLabel rankActivityLabel) {
        this.rankActivityLabel = rankActivityLabel;
    }

    public final void setSid(@Nullable String sid) {
        this.sid = sid;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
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

    /**
     * This is the setter for isVIP; the matching getter is named isVIP() rather than getIsVIP().
     */
    public final void setVIP(@Nullable Boolean isVIP) {
        this.isVIP = isVIP;
    }

    public RoomUserInfo() {
    }

    // User type for the ask-gift list tag: 2 tycoon, 1 or 3 new user.
    private Integer customerType;

    // Whether the user's client supports gift asks.
    private Boolean isShowAsk;

    /**
     * Returns null on a fresh instance, since neither customerType nor isShowAsk has an
     * initializer.
     */
    public final Integer getCustomerType() {
        return this.customerType;
    }

    public final Boolean getIsShowAsk() {
        return this.isShowAsk;
    }
}
