/*
 * Backs a user's badges and icons: role flags such as admin and agent tags, guild binding,
 * country, a level, a medal and its icon, and a diamond reseller tag and level. Fields are
 * nullable with plain getters and setters, and isOfficialReseller is the one derived value. The
 * class is not final, and only the diamondResellerTag getter and setter can be overridden.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public class UserIconData {
    public static final int $stable = 8;

    @Nullable
    private Boolean admin;

    @Nullable
    private Boolean agentTag;

    @Nullable
    private Boolean bindGuild;

    @Nullable
    private Boolean businessDevelopment;

    @Nullable
    private String country;

    @Nullable
    private Integer diamondResellerLevel;

    @Nullable
    private Boolean diamondResellerTag;

    /**
     * Starts at 0 instead of null, so a fresh instance reads level 0. setLevel(null) still stores
     * null, so callers must still null-check.
     */
    @Nullable
    private Integer level = 0;

    @Nullable
    private String medal;

    @Nullable
    private String medalIcon;

    @Nullable
    private Boolean superAgentTag;

    @Nullable
    public final Boolean getAdmin() {
        return this.admin;
    }

    @Nullable
    public final Boolean getAgentTag() {
        return this.agentTag;
    }

    @Nullable
    public final Boolean getBindGuild() {
        return this.bindGuild;
    }

    @Nullable
    public final Boolean getBusinessDevelopment() {
        return this.businessDevelopment;
    }

    @Nullable
    public final String getCountry() {
        return this.country;
    }

    @Nullable
    public final Integer getDiamondResellerLevel() {
        return this.diamondResellerLevel;
    }

    /**
     * This getter is not final, unlike the other accessors, so a subclass may override how the tag
     * is read. setDiamondResellerTag is open in the same way.
     */
    @Nullable
    public Boolean getDiamondResellerTag() {
        return this.diamondResellerTag;
    }

    @Nullable
    public final Integer getLevel() {
        return this.level;
    }

    @Nullable
    public final String getMedal() {
        return this.medal;
    }

    @Nullable
    public final String getMedalIcon() {
        return this.medalIcon;
    }

    @Nullable
    public final Boolean getSuperAgentTag() {
        return this.superAgentTag;
    }

    /**
     * True only when diamondResellerLevel is exactly 1. A null level gives false, as do 0 and 2.
     * diamondResellerTag is not consulted, so a user can have the tag without counting as official
     * here.
     */
    public final boolean isOfficialReseller() {
        Integer resellerLevel = this.diamondResellerLevel;
        return resellerLevel != null && resellerLevel.intValue() == 1;
    }

    public final void setAdmin(@Nullable Boolean admin) {
        this.admin = admin;
    }

    public final void setAgentTag(@Nullable Boolean agentTag) {
        this.agentTag = agentTag;
    }

    public final void setBindGuild(@Nullable Boolean bindGuild) {
        this.bindGuild = bindGuild;
    }

    public final void setBusinessDevelopment(@Nullable Boolean businessDevelopment) {
        this.businessDevelopment = businessDevelopment;
    }

    public final void setCountry(@Nullable String country) {
        this.country = country;
    }

    public final void setDiamondResellerLevel(@Nullable Integer diamondResellerLevel) {
        this.diamondResellerLevel = diamondResellerLevel;
    }

    public void setDiamondResellerTag(@Nullable Boolean diamondResellerTag) {
        this.diamondResellerTag = diamondResellerTag;
    }

    public final void setLevel(@Nullable Integer level) {
        this.level = level;
    }

    public final void setMedal(@Nullable String medal) {
        this.medal = medal;
    }

    public final void setMedalIcon(@Nullable String medalIcon) {
        this.medalIcon = medalIcon;
    }

    public final void setSuperAgentTag(@Nullable Boolean superAgentTag) {
        this.superAgentTag = superAgentTag;
    }
}
