/*
 * Pairs the charm-flow summary with the account's ban state. banInfo is a CreditAccountBanResp
 * whose own ban flag may also be null, so deciding whether the account is banned takes two null
 * checks: first banInfo, then getBan().
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GetCharmFlowTotalResp {
    public static final int $stable = 8;
    @Nullable
    private CreditAccountBanResp banInfo;
    @Nullable
    private CharmFlowSummary summary;

    @Nullable
    public final CreditAccountBanResp getBanInfo() {
        return this.banInfo;
    }

    @Nullable
    public final CharmFlowSummary getSummary() {
        return this.summary;
    }

    public final void setBanInfo(@Nullable CreditAccountBanResp banInfo) {
        this.banInfo = banInfo;
    }

    public final void setSummary(@Nullable CharmFlowSummary summary) {
        this.summary = summary;
    }
}
