/*
 * Event payload pairing a code with a message, plus the inherited channel id. The code is a boxed
 * Integer, so an event can be recorded with no code at all.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveCodeEvent extends BaseEventData {
    public static final int $stable = 0;
    @Nullable
    private final Integer code;
    @Nullable
    private final String msg;

    public LiveCodeEvent(@Nullable Integer code, @Nullable String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Nullable
    public final Integer getCode() {
        return this.code;
    }

    @Nullable
    public final String getMsg() {
        return this.msg;
    }
}
