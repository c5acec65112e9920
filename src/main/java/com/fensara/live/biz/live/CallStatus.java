/*
 * Gathers call-state string constants in a holder that cannot be built from outside, so INSTANCE
 * is the only object.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;

/**
 * CallStatus：通话状态常量
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CallStatus {
    public static final int $stable = 0;

    @NotNull
    public static final String CALL_STATUS_CREATE_CHANNEL = "createChannel";

    @NotNull
    public static final String CALL_STATUS_HANGUP = "hangUp";

    @NotNull
    public static final String CALL_STATUS_JOIN_CHANNEL = "joinChannel";

    @NotNull
    public static final String CALL_STATUS_ON_CALL = "onCall";

    @NotNull
    public static final String CALL_STATUS_ON_HANGUP = "onHangUp";

    /**
     * This constant is "onPick", not a form of "pickup", and CALL_STATUS_PICKUP is "pick". Because
     * these are compile-time constants, they are copied into the code that uses them, so changing
     * a value requires rebuilding those callers too.
     */
    @NotNull
    public static final String CALL_STATUS_ON_PICKUP = "onPick";

    @NotNull
    public static final String CALL_STATUS_PICKUP = "pick";

    @NotNull
    public static final CallStatus INSTANCE = new CallStatus();

    private CallStatus() {
    }
}
