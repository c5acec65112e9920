/*
 * Wraps one nullable ban flag. A null Boolean means the value was never set, so callers that unbox
 * getBan() must check for null first.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CreditAccountBanResp {
    public static final int $stable = 8;
    @Nullable
    private Boolean ban;

    @Nullable
    public final Boolean getBan() {
        return this.ban;
    }

    public final void setBan(@Nullable Boolean ban) {
        this.ban = ban;
    }
}
