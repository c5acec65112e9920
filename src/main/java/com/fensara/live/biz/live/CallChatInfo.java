/*
 * Serializable settings for chatting during a call: who may chat, whether chat is open, a limit,
 * and how many people have chatted so far. All four values come in through the constructor, stay
 * nullable, and each has a setter to change it later.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 通话聊天
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class CallChatInfo implements Serializable {
    public static final int $stable = 8;

    /**
     * Companion has no members, so this shared instance adds no behavior beyond the constants on
     * the outer class.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * 不限
     */
    public static final int TYPE_UNLIMITED = 1;

    /**
     * 仅粉丝
     */
    public static final int TYPE_FANS = 2;

    /**
     * 聊天对象。1--不限；2--仅粉丝
     */
    @Nullable
    private Integer audienceType;

    /**
     * 通话中是否可以聊天
     */
    @Nullable
    private Boolean open;

    /**
     * No rule in this class ties limit to inCallChatCount; any comparison between the two is left
     * to callers.
     */
    @Nullable
    private Integer limit;

    /**
     * 通话中已聊天人数
     */
    @Nullable
    private Integer inCallChatCount;

    /**
     * Stores each argument as given, with no check. audienceType may therefore hold values other
     * than TYPE_UNLIMITED or TYPE_FANS, and any argument may be null.
     */
    public CallChatInfo(@Nullable Integer audienceType, @Nullable Boolean open, @Nullable Integer limit,
            @Nullable Integer inCallChatCount) {
        this.audienceType = audienceType;
        this.open = open;
        this.limit = limit;
        this.inCallChatCount = inCallChatCount;
    }

    @Nullable
    public final Integer getAudienceType() {
        return this.audienceType;
    }

    @Nullable
    public final Integer getInCallChatCount() {
        return this.inCallChatCount;
    }

    @Nullable
    public final Integer getLimit() {
        return this.limit;
    }

    @Nullable
    public final Boolean getOpen() {
        return this.open;
    }

    public final void setAudienceType(@Nullable Integer audienceType) {
        this.audienceType = audienceType;
    }

    public final void setInCallChatCount(@Nullable Integer inCallChatCount) {
        this.inCallChatCount = inCallChatCount;
    }

    public final void setLimit(@Nullable Integer limit) {
        this.limit = limit;
    }

    public final void setOpen(@Nullable Boolean open) {
        this.open = open;
    }

    /**
     * Empty holder type for the static Companion instance.
     */
    public static final class Companion {
    }
}
