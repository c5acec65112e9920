/*
 * Reports whether a room needs a password, together with the password string. Both are nullable
 * and exposed only by getters, so with no setters their values come only from reflection. The
 * class implements Serializable, so both fields take part in Java serialization.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class RoomPasswordInfoResp implements Serializable {
    public static final int $stable = 0;

    @Nullable
    private Boolean needPassword;

    @Nullable
    private String password;

    @Nullable
    public final Boolean getNeedPassword() {
        return this.needPassword;
    }

    @Nullable
    public final String getPassword() {
        return this.password;
    }
}
