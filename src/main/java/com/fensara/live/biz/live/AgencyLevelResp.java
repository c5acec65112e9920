/*
 * Carries the agency level table: a current user level string, a base rank credit, weekly day and
 * hour values, rule tips text and the list of AgencyLevel rows. It is a mutable holder with no
 * logic, and every field starts null.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

/**
 * 代理等级比率表信息
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class AgencyLevelResp {
    public static final int $stable = 8;
    private String curUserLevel;
    private Long baseRankCredit;
    /**
     * A boxed Integer like the other numbers here, so unboxing an unset value throws
     * NullPointerException.
     */
    private Integer weekValidDay;
    private Integer weekValidHour;
    private String ruleTips;
    private List<AgencyLevel> levelList;

    public final Long getBaseRankCredit() {
        return this.baseRankCredit;
    }

    public final String getCurUserLevel() {
        return this.curUserLevel;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object, and null means
     * no list was set.
     */
    public final List<AgencyLevel> getLevelList() {
        return this.levelList;
    }

    public final String getRuleTips() {
        return this.ruleTips;
    }

    public final Integer getWeekValidDay() {
        return this.weekValidDay;
    }

    public final Integer getWeekValidHour() {
        return this.weekValidHour;
    }

    public final void setBaseRankCredit(Long baseRankCredit) {
        this.baseRankCredit = baseRankCredit;
    }

    public final void setCurUserLevel(String curUserLevel) {
        this.curUserLevel = curUserLevel;
    }

    public final void setLevelList(List<AgencyLevel> levelList) {
        this.levelList = levelList;
    }

    public final void setRuleTips(String ruleTips) {
        this.ruleTips = ruleTips;
    }

    public final void setWeekValidDay(Integer weekValidDay) {
        this.weekValidDay = weekValidDay;
    }

    public final void setWeekValidHour(Integer weekValidHour) {
        this.weekValidHour = weekValidHour;
    }
}
