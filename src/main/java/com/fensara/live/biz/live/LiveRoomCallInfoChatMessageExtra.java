/*
 * Holds an immutable type code for a call-info chat message; the value is fixed in the
 * constructor, and there is no setter. Two int constants name the known codes.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomCallInfoChatMessageExtra {
    public static final int $stable = 0;
    @NotNull
    public static final Companion Companion = new Companion();
    public static final int TYPE_USER_CHARGE_MSG = 0;

    public static final int TYPE_USER_CALLING_MSG = 1;
    /**
     * The constructor stores any int without checking it, so values other than the two constants
     * are kept as given.
     */
    private final int type;

    public static final class Companion {
        private Companion() {
        }
    }

    public LiveRoomCallInfoChatMessageExtra(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
