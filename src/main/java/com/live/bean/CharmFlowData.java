/*
 * Flow record of charm earnings: twenty-one nullable Long amounts for separate bonuses, rewards,
 * gift income, conversions and withdrawals, plus a nullable text field describing the withdrawal.
 * Only getters are declared, with no constructor or setters, so Java code that uses the class can
 * read the amounts but cannot change them. Several fields share names with the smaller grouped
 * classes, such as CharmFlowEventBonus and CharmFlowTaskBonus, while others use different
 * spellings.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * 魅力包流水数据
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CharmFlowData {
    public static final int $stable = 0;

    /**
     * Each amount is a boxed Long and may be null, which is not the same as zero; check for null
     * before adding, since unboxing null throws.
     */
    @Nullable
    private Long callChatMissionReward;

    @Nullable
    private Long collectionRankingBonus;

    /**
     * Named exchangedToDiamonds here but exchangeToDiamonds in CharmFlowOtherBonus, so code
     * mapping between the two must pair them by hand.
     */
    @Nullable
    private Long exchangedToDiamonds;

    @Nullable
    private Long hostBonus;

    @Nullable
    private Long monthlyRankingBonus;

    /**
     * inviteeGiftingBonus and inviteHostBonus are separate amounts; CharmFlowTaskBonus has
     * inviteHostBonus but calls its gift amount inviteGiftBonus.
     */
    @Nullable
    private Long inviteeGiftingBonus;

    @Nullable
    private Long inviteHostBonus;

    @Nullable
    private Long invitationCommission;

    @Nullable
    private Long liveDurationMarathonBonus;

    @Nullable
    private Long loveCollectionBonus;

    @Nullable
    private Long newInviteeBonus;

    @Nullable
    private Long invitationReward;

    @Nullable
    private Long partyGifts;

    @Nullable
    private Long partyHourlyReward;

    @Nullable
    private Long pkMissionReward;

    @Nullable
    private Long starHostBonus;

    /**
     * transformAll has the same name in CharmFlowOtherBonus and can be copied across directly.
     */
    @Nullable
    private Long transformAll;

    @Nullable
    private Long videoLiveGifts;

    @Nullable
    private Long videoLiveHourlyReward;

    @Nullable
    private Long weeklyRankingBonus;

    /**
     * Named withdrew here but withdraw in CharmFlowOtherBonus.
     */
    @Nullable
    private Long withdrew;

    /**
     * The only String field; it goes with withdrew but is text, not an amount.
     */
    @Nullable
    private String withdrewDesc;

    /**
     * Getters are in alphabetical order rather than field order; each returns its field as it is,
     * null included.
     */
    public final @Nullable Long getCallChatMissionReward() {
        return this.callChatMissionReward;
    }

    public final @Nullable Long getCollectionRankingBonus() {
        return this.collectionRankingBonus;
    }

    public final @Nullable Long getExchangedToDiamonds() {
        return this.exchangedToDiamonds;
    }

    public final @Nullable Long getHostBonus() {
        return this.hostBonus;
    }

    public final @Nullable Long getInvitationCommission() {
        return this.invitationCommission;
    }

    public final @Nullable Long getInvitationReward() {
        return this.invitationReward;
    }

    public final @Nullable Long getInviteHostBonus() {
        return this.inviteHostBonus;
    }

    public final @Nullable Long getInviteeGiftingBonus() {
        return this.inviteeGiftingBonus;
    }

    public final @Nullable Long getLiveDurationMarathonBonus() {
        return this.liveDurationMarathonBonus;
    }

    public final @Nullable Long getLoveCollectionBonus() {
        return this.loveCollectionBonus;
    }

    public final @Nullable Long getMonthlyRankingBonus() {
        return this.monthlyRankingBonus;
    }

    public final @Nullable Long getNewInviteeBonus() {
        return this.newInviteeBonus;
    }

    public final @Nullable Long getPartyGifts() {
        return this.partyGifts;
    }

    public final @Nullable Long getPartyHourlyReward() {
        return this.partyHourlyReward;
    }

    public final @Nullable Long getPkMissionReward() {
        return this.pkMissionReward;
    }

    public final @Nullable Long getStarHostBonus() {
        return this.starHostBonus;
    }

    public final @Nullable Long getTransformAll() {
        return this.transformAll;
    }

    public final @Nullable Long getVideoLiveGifts() {
        return this.videoLiveGifts;
    }

    public final @Nullable Long getVideoLiveHourlyReward() {
        return this.videoLiveHourlyReward;
    }

    public final @Nullable Long getWeeklyRankingBonus() {
        return this.weeklyRankingBonus;
    }

    public final @Nullable Long getWithdrew() {
        return this.withdrew;
    }

    public final @Nullable String getWithdrewDesc() {
        return this.withdrewDesc;
    }
}
