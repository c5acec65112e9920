/*
 * Scene-tagged payload recording a recharge amount as a string. DurationEventLog extends it to add
 * a duration.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public class RechargeEventLog extends ScenesEventLog {
    public static final int $stable = 0;
    @Nullable
    private final String recharge_amount;

    /**
     * The amount is kept as unparsed text and may be null; scenes goes to ScenesEventLog.
     */
    public RechargeEventLog(@Nullable String scenes, @Nullable String rechargeAmount) {
        super(scenes);
        this.recharge_amount = rechargeAmount;
    }

    @Nullable
    public final String getRecharge_amount() {
        return this.recharge_amount;
    }
}
