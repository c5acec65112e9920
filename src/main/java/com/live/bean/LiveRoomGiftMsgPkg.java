/*
 * Bundles a list of LiveRoomGiftMsg entries with one package-level list of LiveRoomMsgLinkDataUser
 * entries; both lists are nullable and stored by reference.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveRoomGiftMsgPkg {
    @Nullable
    private List<LiveRoomGiftMsg> message;
    /**
     * Each LiveRoomGiftMsg also has its own linkUserData; this class never merges or copies
     * between the two.
     */
    @Nullable
    private List<LiveRoomMsgLinkDataUser> linkUserData;

    @Nullable
    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return linkUserData;
    }

    @Nullable
    public final List<LiveRoomGiftMsg> getMessage() {
        return message;
    }

    public final void setLinkUserData(@Nullable List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessage(@Nullable List<LiveRoomGiftMsg> message) {
        this.message = message;
    }
}
