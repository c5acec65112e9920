/*
 * Pairs a list of game floating messages with a list of linked-user records, both independent
 * nullable lists with plain accessors. No code here keeps the two lists aligned by index or
 * length.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveOnGameFloatMsgPkg {
    public static final int $stable = 8;
    @Nullable
    private List<LiveRoomMsgLinkDataUser> linkUserData;
    /**
     * Null until setMessage is called, and no empty-list default exists, so consumers must handle
     * null separately from an empty list.
     */
    @Nullable
    private List<LiveOnGameFloatMessage> message;

    @Nullable
    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    @Nullable
    public final List<LiveOnGameFloatMessage> getMessage() {
        return this.message;
    }

    public final void setLinkUserData(@Nullable List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessage(@Nullable List<LiveOnGameFloatMessage> message) {
        this.message = message;
    }
}
