/*
 * Ranking bonus group of three nullable Long amounts: collection, monthly and weekly ranking
 * bonuses, each with a getter and setter.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * 排名奖励
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CharmFlowEventBonus {
    public static final int $stable = 8;

    /**
     * All three names match fields in CharmFlowData, so values can be copied across by name; null
     * means no amount, not zero.
     */
    @Nullable
   private Long collectionRankingBonus;

    @Nullable
    private Long monthlyRankingBonus;

    @Nullable
    private Long weeklyRankingBonus;

    public final @Nullable Long getCollectionRankingBonus() {
        return this.collectionRankingBonus;
    }

    public final void setCollectionRankingBonus(@Nullable Long collectionRankingBonus) {
        this.collectionRankingBonus = collectionRankingBonus;
    }

    public final @Nullable Long getMonthlyRankingBonus() {
        return this.monthlyRankingBonus;
    }

    public final void setMonthlyRankingBonus(@Nullable Long monthlyRankingBonus) {
        this.monthlyRankingBonus = monthlyRankingBonus;
    }

    public final @Nullable Long getWeeklyRankingBonus() {
        return this.weeklyRankingBonus;
    }

    /**
     * Each setter changes only its own field, and no total over the three is kept or updated.
     */
    public final void setWeeklyRankingBonus(@Nullable Long weeklyRankingBonus) {
        this.weeklyRankingBonus = weeklyRankingBonus;
    }
}
