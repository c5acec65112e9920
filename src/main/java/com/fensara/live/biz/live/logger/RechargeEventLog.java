package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * Scene event with the recharge amount kept as a string; DurationEventLog extends it.
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public class RechargeEventLog extends ScenesEventLog {
    public static final int $stable = 0;
    @Nullable
    private final String recharge_amount;

    public RechargeEventLog(@Nullable String str, @Nullable String str2) {
        super(str);
        this.recharge_amount = str2;
    }

    @Nullable
    public final String getRecharge_amount() {
        return this.recharge_amount;
    }
}
