/*
 * Serializable, mutable record of call-chat settings: a nullable audience type, open flag and
 * limit, all given to the constructor and each replaceable later.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CallChatInfo implements Serializable {
    public static final int $stable = 8;

    private @Nullable Integer audienceType;

    /**
     * open and limit are boxed, so each can be null as well as a value; unboxing a null one to
     * boolean or int throws NullPointerException.
     */
    private @Nullable Boolean open;
    private @Nullable Integer limit;

    /**
     * All three arguments may be null; the constructor stores them without checks or defaults.
     */
    public CallChatInfo(@Nullable Integer audienceType, @Nullable Boolean open, @Nullable Integer limit) {
        this.audienceType = audienceType;
        this.open = open;
        this.limit = limit;
    }

    public final @Nullable Integer getAudienceType() {
        return audienceType;
    }

    public final @Nullable Boolean getOpen() {
        return open;
    }

    public final @Nullable Integer getLimit() {
        return limit;
    }

    public final void setAudienceType(@Nullable Integer audienceType) {
        this.audienceType = audienceType;
    }

    public final void setOpen(@Nullable Boolean open) {
        this.open = open;
    }

    public final void setLimit(@Nullable Integer limit) {
        this.limit = limit;
    }
}
