/*
 * Payload holding only a gift code string. It does not extend BaseEventData, so no channel id is
 * captured when it is built.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GiftCallCodeLog {
    public static final int $stable = 0;
    @Nullable
    private final String gift_code;

    public GiftCallCodeLog(@Nullable String giftCode) {
        this.gift_code = giftCode;
    }

    @Nullable
    public final String getGift_code() {
        return this.gift_code;
    }
}
