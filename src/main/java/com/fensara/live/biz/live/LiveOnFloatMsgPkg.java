/*
 * Carries one batch of floating messages alongside a list of linked-user records, each held as an
 * independent nullable list with plain getters and setters. Nothing ties the two lists' lengths or
 * order together, so readers should not assume an index in one matches the other.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveOnFloatMsgPkg {
    public static final int $stable = 8;

    /**
     * Both lists start as null rather than empty and may be set back to null, so every reader must
     * null-check before iterating.
     */
    @Nullable
    private List<LiveRoomMsgLinkDataUser> linkUserData;
    @Nullable
    private List<LiveOnFloatMessage> message;

    @Nullable
    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    @Nullable
    public final List<LiveOnFloatMessage> getMessage() {
        return this.message;
    }

    public final void setLinkUserData(@Nullable List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessage(@Nullable List<LiveOnFloatMessage> message) {
        this.message = message;
    }
}
