/*
 * Holds one token string that starts empty rather than null, so a read before any set gives "";
 * setToken(null) can still make it null.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GetRtcTokenResp {
    public static final int $stable = 8;
    @Nullable
    private String token = "";

    @Nullable
    public final String getToken() {
        return this.token;
    }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }
}
