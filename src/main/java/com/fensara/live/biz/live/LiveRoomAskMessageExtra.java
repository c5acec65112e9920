/*
 * Holds the extra payload of an ask message: an amount and an optional gift bean, both set
 * independently.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.bean.GiftItemBean;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomAskMessageExtra {
    public static final int $stable = 8;

    /**
     * Primitive long, so it reads 0 until set and can never be null.
     */
    private long amount;
    /**
     * Null until setGift is called; nothing links it to amount.
     */
    @Nullable
    private GiftItemBean gift;

    public final long getAmount() {
        return this.amount;
    }

    @Nullable
    public final GiftItemBean getGift() {
        return this.gift;
    }

    public final void setAmount(long amount) {
        this.amount = amount;
    }

    public final void setGift(@Nullable GiftItemBean giftItemBean) {
        this.gift = giftItemBean;
    }
}
