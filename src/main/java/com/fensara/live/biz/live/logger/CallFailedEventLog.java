/*
 * Failed-call payload that adds a nullable reason to CallEventLog's user ids and its inherited
 * channel id.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CallFailedEventLog extends CallEventLog {
    public static final int $stable = 0;
    @Nullable
    private final String reason;

    /**
     * Argument order matters: reason comes first, then the two user ids passed on to CallEventLog.
     */
    public CallFailedEventLog(@Nullable String reason, @Nullable String fromUserId, @Nullable String targetUserId) {
        super(fromUserId, targetUserId);
        this.reason = reason;
    }

    @Nullable
    public final String getReason() {
        return this.reason;
    }
}
