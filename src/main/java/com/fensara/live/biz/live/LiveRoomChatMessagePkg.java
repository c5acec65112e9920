/*
 * Packages a list of chat messages with linked-user data and a flag named isShowBottom. The
 * message list accepts any LiveRoomChatMessage subtype list and is handed back under a wider
 * element type.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomChatMessagePkg {
    public static final int $stable = 8;
    @Nullable
    private List<LiveRoomMsgLinkDataUser> linkUserData;
    /**
     * The wildcard type lets setMessage accept, for example, a List of one concrete
     * LiveRoomChatMessage subclass without copying it.
     */
    @Nullable
    private List<? extends LiveRoomChatMessage<?>> message;
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean isShowBottom;

    @Nullable
    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    /**
     * The cast goes through the raw List type to widen the element type. It is unchecked: the same
     * list object comes back, so adding an element of another subtype here puts it into the
     * caller's narrower list. Treat the result as read-only.
     */
    @Nullable
    public final List<LiveRoomChatMessage<?>> getMessage() {
        return (List<LiveRoomChatMessage<?>>) (List) this.message;
    }

    public final boolean isShowBottom() {
        return this.isShowBottom;
    }

    public final void setLinkUserData(@Nullable List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessage(@Nullable List<? extends LiveRoomChatMessage<?>> message) {
        this.message = message;
    }

    public final void setShowBottom(boolean isShowBottom) {
        this.isShowBottom = isShowBottom;
    }
}
