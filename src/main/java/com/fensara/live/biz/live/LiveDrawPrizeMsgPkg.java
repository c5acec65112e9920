/*
 * Groups a list of draw-prize messages with a list of linked users at package level. Both lists
 * are nullable and are stored and returned by reference, so a caller's later changes to a list
 * show through the getters.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveDrawPrizeMsgPkg {
    public static final int $stable = 8;
    @Nullable
    private List<LiveRoomMsgLinkDataUser> linkUserData;
    @Nullable
    private List<LiveDrawPrizeMessage> message;

    @Nullable
    public final List<LiveDrawPrizeMessage> getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable List<LiveDrawPrizeMessage> message) {
        this.message = message;
    }

    @Nullable
    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    public final void setLinkUserData(@Nullable List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }
}
