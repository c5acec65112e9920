/*
 * Read-only snapshot of one week's earnings: a cycle label, a weeklyEarnings total, several other
 * amounts (gift bonus, gift invitation commission, commission, gift charms, party hourly reward)
 * and a homeTopStep string. The code never checks weeklyEarnings against the other amounts, so
 * each value is taken exactly as received.
 */
package com.fensara.live.biz.liv.usercenter.income_center;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class WeeklyEarningsInfo {
    public static final int $stable = 0;

    @Nullable
    public final String getCycle() {
        return this.cycle;
    }

    @Nullable
    public final Long getWeeklyEarnings() {
        return this.weeklyEarnings;
    }

    @Nullable
    public final Long getGiftBonus() {
        return this.giftBonus;
    }

    @Nullable
    public final Long getGiftInvitationCommission() {
        return this.giftInvitationCommission;
    }

    @Nullable
    public final Long getCommission() {
        return this.commission;
    }

    @Nullable
    public final Long getGiftCharms() {
        return this.giftCharms;
    }

    @Nullable
    public final Long getPartyHourlyReward() {
        return this.partyHourlyReward;
    }

    @Nullable
    public final String getHomeTopStep() {
        return this.homeTopStep;
    }

    @Nullable
    private String cycle;
    /**
     * Every amount is a boxed Long that can be null on its own, so display code has to handle each
     * missing value separately.
     */
    @Nullable
    private Long weeklyEarnings;
    @Nullable
    private Long giftBonus;
    @Nullable
    private Long giftInvitationCommission;
    @Nullable
    private Long commission;
    @Nullable
    private Long giftCharms;
    @Nullable
    private Long partyHourlyReward;
    @Nullable
    private String homeTopStep;
}
