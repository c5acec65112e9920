/*
 * Immutable pair of caller and callee user data for a call notice, set once in the constructor.
 * Either one may be null, and both are exposed as public final fields.
 */
package com.fensara.live.biz.live.floating_screen;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CallNoticeEventData {
    @Nullable
    public final LiveRoomMsgLinkDataUser caller;
    @Nullable
    public final LiveRoomMsgLinkDataUser callee;

    public CallNoticeEventData(@Nullable LiveRoomMsgLinkDataUser caller, @Nullable LiveRoomMsgLinkDataUser callee) {
        this.caller = caller;
        this.callee = callee;
    }
}
