/*
 * Holds one agency level as plain mutable data: rank, gift credit, three name forms, icon,
 * broadcaster count, game rebate condition and a show flag. AgencyLevelResp carries a list of
 * these. There are only getters and setters, and no setter checks the value it stores.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

/**
 * 代理等级数据
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class AgencyLevel {
    public static final int $stable = 8;
    /**
     * rank starts at 0 and the three names start as "", so they read non-null until a setter is
     * passed null. giftCredit, levelIcon, broadcasterCount, gameRebateCondition and show start as
     * null.
     */
    private Integer rank = 0;
    private Long giftCredit;
    /** 等级 */
    private String levelName = "";
    /** 等级 */
    private String levelShowName = "";
    /** 简称 */
    private String briefLevelName = "";
    private String levelIcon;
    private Integer broadcasterCount;
    /**
     * Uses the type nested in AgencyRankDataResp, the same one that response uses for its current
     * and next level conditions.
     */
    private AgencyRankDataResp.GameRebateCondition gameRebateCondition;
    /**
     * A boxed Boolean, so it has three states, and callers must handle null before unboxing.
     */
    private Boolean show;

    public final String getBriefLevelName() {
        return this.briefLevelName;
    }

    public final Integer getBroadcasterCount() {
        return this.broadcasterCount;
    }

    public final AgencyRankDataResp.GameRebateCondition getGameRebateCondition() {
        return this.gameRebateCondition;
    }

    public final Long getGiftCredit() {
        return this.giftCredit;
    }

    public final String getLevelIcon() {
        return this.levelIcon;
    }

    public final String getLevelName() {
        return this.levelName;
    }

    public final String getLevelShowName() {
        return this.levelShowName;
    }

    public final Integer getRank() {
        return this.rank;
    }

    public final Boolean getShow() {
        return this.show;
    }

    public final void setBriefLevelName(String briefLevelName) {
        this.briefLevelName = briefLevelName;
    }

    public final void setBroadcasterCount(Integer broadcasterCount) {
        this.broadcasterCount = broadcasterCount;
    }

    public final void setGameRebateCondition(AgencyRankDataResp.GameRebateCondition gameRebateCondition) {
        this.gameRebateCondition = gameRebateCondition;
    }

    public final void setGiftCredit(Long giftCredit) {
        this.giftCredit = giftCredit;
    }

    public final void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public final void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public final void setLevelShowName(String levelShowName) {
        this.levelShowName = levelShowName;
    }

    public final void setRank(Integer rank) {
        this.rank = rank;
    }

    public final void setShow(Boolean show) {
        this.show = show;
    }
}
