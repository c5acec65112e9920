/*
 * Immutable event record of three non-null strings, userId, giftId and giftPrice, stored exactly
 * as passed to the constructor.
 */
package com.fensara.live.biz.live.logger;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;

@KeepNotProguard
public final class NewUserGiftEventData extends BaseEventData {
    @NotNull
    private final String giftId;
    @NotNull
    private final String giftPrice;
    @NotNull
    private final String userId;

    /**
     * All three parameters are String and are taken in the order userId, giftId, giftPrice, so the
     * compiler cannot catch swapped arguments; giftPrice is kept as text rather than a number.
     */
    public NewUserGiftEventData(@NotNull String userId, @NotNull String giftId, @NotNull String giftPrice) {
        super();
        this.userId = userId;
        this.giftId = giftId;
        this.giftPrice = giftPrice;
    }

    @NotNull
    public final String getGiftId() {
        return this.giftId;
    }

    @NotNull
    public final String getGiftPrice() {
        return this.giftPrice;
    }

    @NotNull
    public final String getUserId() {
        return this.userId;
    }
}
