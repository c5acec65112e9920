/*
 * Task income group of five nullable Long amounts for gift-income tasks, invites, invite gifts,
 * invited hosts and love collection, each with a getter and setter.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * 任务收益
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CharmFlowTaskBonus {
    public static final int $stable = 8;

    @Nullable
    private Long giftIncomeTaskBonus;

    /**
     * inviteBonus and inviteGiftBonus have no field of the same name in CharmFlowData, which uses
     * invitationReward, newInviteeBonus and inviteeGiftingBonus instead.
     */
    @Nullable
    private Long inviteBonus;

    @Nullable
    private Long inviteGiftBonus;

    /**
     * inviteHostBonus and loveCollectionBonus share their names with CharmFlowData fields, so they
     * can be copied across directly.
     */
    @Nullable
    private Long inviteHostBonus;

    @Nullable
    private Long loveCollectionBonus;

    public final @Nullable Long getGiftIncomeTaskBonus() {
        return this.giftIncomeTaskBonus;
    }

    public final void setGiftIncomeTaskBonus(@Nullable Long giftIncomeTaskBonus) {
        this.giftIncomeTaskBonus = giftIncomeTaskBonus;
    }

    public final @Nullable Long getInviteBonus() {
        return this.inviteBonus;
    }

    public final void setInviteBonus(@Nullable Long inviteBonus) {
        this.inviteBonus = inviteBonus;
    }

    public final @Nullable Long getInviteGiftBonus() {
        return this.inviteGiftBonus;
    }

    public final void setInviteGiftBonus(@Nullable Long inviteGiftBonus) {
        this.inviteGiftBonus = inviteGiftBonus;
    }

    public final @Nullable Long getInviteHostBonus() {
        return this.inviteHostBonus;
    }

    public final void setInviteHostBonus(@Nullable Long inviteHostBonus) {
        this.inviteHostBonus = inviteHostBonus;
    }

    public final @Nullable Long getLoveCollectionBonus() {
        return this.loveCollectionBonus;
    }

    public final void setLoveCollectionBonus(@Nullable Long loveCollectionBonus) {
        this.loveCollectionBonus = loveCollectionBonus;
    }
}
