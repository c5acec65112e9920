/*
 * Wraps one menu entrance code fixed at construction; CODE_EXCHANGE_ENTRANCE is the one code value
 * named here.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class AgencyMenuEntrance {
    public static final int $stable = 0;
    /**
     * Final and nullable, so an entrance may carry no code at all.
     */
    @Nullable
    private final String code;
    /**
     * Compare as CODE_EXCHANGE_ENTRANCE.equals(getCode()) so that a null code gives false instead
     * of throwing.
     */
    @NotNull
    public static final String CODE_EXCHANGE_ENTRANCE = "reseller_exchange";
    @NotNull
    public static final Companion Companion = new Companion();

    public AgencyMenuEntrance(@Nullable String code) {
      this.code=code;
    }

    @Nullable
    public final String getCode() {
        return code;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
