/*
 * Holds a client identifier and a message type, both nullable, with a getter and a setter for each
 * and no other logic.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class UserInfoChangeMsgPkg {
    public static final int $stable = 8;
    @Nullable
    private String clientIdentifier;
    /**
     * messageType is a boxed Integer, so a missing value reads as null; comparing it with an int
     * unboxes it and throws NullPointerException when it is null.
     */
    @Nullable
    private Integer messageType;

    @Nullable
    public final String getClientIdentifier() {
        return this.clientIdentifier;
    }

    @Nullable
    public final Integer getMessageType() {
        return this.messageType;
    }

    public final void setClientIdentifier(@Nullable String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }

    public final void setMessageType(@Nullable Integer messageType) {
        this.messageType = messageType;
    }
}
