/*
 * Login trace record that forwards code, message and time to LiveTraceLog and adds one nullable
 * type string of its own.
 */
package com.fensara.live.biz.live.logger;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class LoginTraceLog extends LiveTraceLog {
    @Nullable
    private final String type;

    /**
     * time is a boxed Long, so null is allowed here and is passed to the parent as is.
     */
    public LoginTraceLog(int code, @Nullable String message, @Nullable Long time, @Nullable String type) {
        super(code, message, time);
        this.type = type;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }
}
