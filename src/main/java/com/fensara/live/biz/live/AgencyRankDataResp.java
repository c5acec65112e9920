/*
 * Holds an agency ranking page: the remaining time and start and end dates, the userLevel figures,
 * the name, icon, broadcaster count, game rebate condition and credit of the current and next
 * level, the ranked AgencyRankData rows and a separate selfRank row. Every field is a nullable
 * mutable value with plain accessors. No method derives one value from another, so any arithmetic
 * between these figures is done by callers. GameRebateCondition is nested here and is also used by
 * AgencyLevel.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

/**
 * 代理排行榜数据
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class AgencyRankDataResp {
    public static final int $stable = 8;
    /**
     * remainTime is part of the data. remainElapsedRealtime is transient, so it is not serialized
     * and stays null until setRemainElapsedRealtime is called; nothing here links the two values.
     */
    private Long remainTime;
    private transient Long remainElapsedRealtime;
    private String startDate;
    private String endDate;
    /**
     * The userLevel figures share types with the level figures beside them: Integer like the
     * broadcaster counts and the rebate target, Long like the level credits.
     */
    private Integer userLevelBroadcasterCount;
    private Long userLevelCredit;
    private String curLevelName;
    private String curLevelIcon;
    private Integer curLevelBroadcasterCount;
    /**
     * Same GameRebateCondition type as nextLevelGameRebateCondition and AgencyLevel's
     * gameRebateCondition, so values from any of them can be handled the same way.
     */
    private GameRebateCondition curLevelGameRebateCondition;
    private Long curLevelCredit;
    private String nextLevelName;
    private String nextLevelIcon;
    private Integer nextLevelBroadcasterCount;
    private GameRebateCondition nextLevelGameRebateCondition;
    private Long nextLevelCredit;
    private Integer userLevelGameRebateCount;
    /**
     * The ranked rows; each AgencyRankData builds its own MysteryProxy on its first avatar or
     * nickname read.
     */
    private List<AgencyRankData> userRankList;
    /**
     * Held apart from userRankList; nothing here checks whether the same user also appears in that
     * list.
     */
    private AgencyRankData selfRank;

    public final Integer getCurLevelBroadcasterCount() {
        return this.curLevelBroadcasterCount;
    }

    public final Long getCurLevelCredit() {
        return this.curLevelCredit;
    }

    public final GameRebateCondition getCurLevelGameRebateCondition() {
        return this.curLevelGameRebateCondition;
    }

    public final String getCurLevelIcon() {
        return this.curLevelIcon;
    }

    public final String getCurLevelName() {
        return this.curLevelName;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final Integer getNextLevelBroadcasterCount() {
        return this.nextLevelBroadcasterCount;
    }

    public final Long getNextLevelCredit() {
        return this.nextLevelCredit;
    }

    public final GameRebateCondition getNextLevelGameRebateCondition() {
        return this.nextLevelGameRebateCondition;
    }

    public final String getNextLevelIcon() {
        return this.nextLevelIcon;
    }

    public final String getNextLevelName() {
        return this.nextLevelName;
    }

    /**
     * Returns null unless setRemainElapsedRealtime has run on this instance, and that includes
     * right after deserialization, since the field is transient.
     */
    public final Long getRemainElapsedRealtime() {
        return this.remainElapsedRealtime;
    }

    public final Long getRemainTime() {
        return this.remainTime;
    }

    public final AgencyRankData getSelfRank() {
        return this.selfRank;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final Integer getUserLevelBroadcasterCount() {
        return this.userLevelBroadcasterCount;
    }

    public final Long getUserLevelCredit() {
        return this.userLevelCredit;
    }

    public final Integer getUserLevelGameRebateCount() {
        return this.userLevelGameRebateCount;
    }

    /**
     * Returns the stored list reference, not a copy, so a caller's edits change this response.
     */
    public final List<AgencyRankData> getUserRankList() {
        return this.userRankList;
    }

    public final void setCurLevelBroadcasterCount(Integer curLevelBroadcasterCount) {
        this.curLevelBroadcasterCount = curLevelBroadcasterCount;
    }

    public final void setCurLevelCredit(Long curLevelCredit) {
        this.curLevelCredit = curLevelCredit;
    }

    public final void setCurLevelGameRebateCondition(GameRebateCondition curLevelGameRebateCondition) {
        this.curLevelGameRebateCondition = curLevelGameRebateCondition;
    }

    public final void setCurLevelIcon(String curLevelIcon) {
        this.curLevelIcon = curLevelIcon;
    }

    public final void setCurLevelName(String curLevelName) {
        this.curLevelName = curLevelName;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final void setNextLevelBroadcasterCount(Integer nextLevelBroadcasterCount) {
        this.nextLevelBroadcasterCount = nextLevelBroadcasterCount;
    }

    public final void setNextLevelCredit(Long nextLevelCredit) {
        this.nextLevelCredit = nextLevelCredit;
    }

    public final void setNextLevelGameRebateCondition(GameRebateCondition nextLevelGameRebateCondition) {
        this.nextLevelGameRebateCondition = nextLevelGameRebateCondition;
    }

    public final void setNextLevelIcon(String nextLevelIcon) {
        this.nextLevelIcon = nextLevelIcon;
    }

    public final void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public final void setRemainElapsedRealtime(Long remainElapsedRealtime) {
        this.remainElapsedRealtime = remainElapsedRealtime;
    }

    public final void setRemainTime(Long remainTime) {
        this.remainTime = remainTime;
    }

    public final void setSelfRank(AgencyRankData selfRank) {
        this.selfRank = selfRank;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final void setUserLevelBroadcasterCount(Integer userLevelBroadcasterCount) {
        this.userLevelBroadcasterCount = userLevelBroadcasterCount;
    }

    public final void setUserLevelCredit(Long userLevelCredit) {
        this.userLevelCredit = userLevelCredit;
    }

    public final void setUserLevelGameRebateCount(Integer userLevelGameRebateCount) {
        this.userLevelGameRebateCount = userLevelGameRebateCount;
    }

    public final void setUserRankList(List<AgencyRankData> userRankList) {
        this.userRankList = userRankList;
    }

    /**
     * A rebate target paired with a rate. Both are boxed, both are null until set, and nothing
     * here checks one against the other.
     */
    @StabilityInferred(parameters = 0)
    @KeepNotProguard
    public static final class GameRebateCondition {
        public static final int $stable = 8;
        private Integer target;
        /**
         * A Float, so unboxing an unset rate for arithmetic throws NullPointerException; check for
         * null first.
         */
        private Float rate;

        public final Float getRate() {
            return this.rate;
        }

        public final Integer getTarget() {
            return this.target;
        }

        public final void setRate(Float rate) {
            this.rate = rate;
        }

        public final void setTarget(Integer target) {
            this.target = target;
        }
    }
}
