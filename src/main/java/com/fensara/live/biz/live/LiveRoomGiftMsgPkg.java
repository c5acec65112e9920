/*
 * Holds one gift message package as two nullable lists, the gift messages and the linked user
 * data, with plain getters and setters and no checks. LiveRoomSocketEventCenter.giftMsgRelay
 * carries instances of this type.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomGiftMsgPkg {
    public static final int $stable = 8;

    /**
     * Null and empty are different states here, and the getter returns the stored list itself, so
     * a caller that edits it changes this object.
     */
    @Nullable
    private List<LiveRoomMsgLinkDataUser> linkUserData;

    @Nullable
    private List<LiveRoomGiftMsg> message;

    @Nullable
    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    @Nullable
    public final List<LiveRoomGiftMsg> getMessage() {
        return this.message;
    }

    public final void setLinkUserData(@Nullable List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessage(@Nullable List<LiveRoomGiftMsg> message) {
        this.message = message;
    }
}
