/*
 * Scene-tagged payload recording an exchange amount. Through ScenesEventLog it carries scenes and
 * the room's channel id.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public class ExchangeEventLog extends ScenesEventLog {
    public static final int $stable = 0;
    @Nullable
    private final String exchange_amount;

    /**
     * The amount is stored as unparsed text, and null is accepted.
     */
    public ExchangeEventLog(@Nullable String scenes, @Nullable String exchangeAmount) {
        super(scenes);
        this.exchange_amount = exchangeAmount;
    }

    @Nullable
    public final String getExchange_amount() {
        return this.exchange_amount;
    }
}
