/*
 * Carries a lucky-win label message: a client identifier, the raw content text, the same content
 * as a LiveLuckWinLabelMsgContent object, and the linked users. Every field is nullable, with
 * plain accessors and no logic.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveLuckWinLabelMsg {
    public static final int $stable = 8;
    /**
     * A client identifier like the one LiveDialogHandler uses to drop repeated room type messages;
     * this class does no such check itself.
     */
    @Nullable
    private String clientIdentifier;
    /**
     * content and contentObj are stored independently, and setting one does not update the other,
     * so a caller holding both must keep them in step.
     */
    @Nullable
    private String content;
    @Nullable
    private LiveLuckWinLabelMsgContent contentObj;
    @Nullable
    private List<LiveRoomMsgLinkDataUser> linkUserData;

    @Nullable
    public final String getClientIdentifier() {
        return this.clientIdentifier;
    }

    public final void setClientIdentifier(@Nullable String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }

    @Nullable
    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    public final void setLinkUserData(@Nullable List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    @Nullable
    public final LiveLuckWinLabelMsgContent getContentObj() {
        return this.contentObj;
    }

    public final void setContentObj(@Nullable LiveLuckWinLabelMsgContent contentObj) {
        this.contentObj = contentObj;
    }
}
