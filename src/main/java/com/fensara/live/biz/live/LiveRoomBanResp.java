/*
 * Ban details given as two nullable Longs, an expiry time and a seconds count. Nothing here checks
 * that they agree or are non-negative.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveRoomBanResp {
    public static final int $stable = 8;

    /**
     * Null means no value was supplied, not zero. Callers must check it before doing arithmetic.
     */
    @Nullable
    private Long expireTime;

    @Nullable
    private Long seconds;

    @Nullable
    public final Long getExpireTime() {
        return this.expireTime;
    }

    @Nullable
    public final Long getSeconds() {
        return this.seconds;
    }

    public final void setExpireTime(@Nullable Long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setSeconds(@Nullable Long seconds) {
        this.seconds = seconds;
    }

}
