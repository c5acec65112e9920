/*
 * Describes a gift call notice: the command and channel, an action code, the call category, the
 * broadcaster and user ids, the gift item code, its animation list and whether to show a match
 * animation. Every field is nullable and has a plain getter and setter with no checks.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveGiftCallNotice {
    /**
     * Constants for comparing with getAction(); nothing in this class checks that action holds one
     * of them. Because action is a boxed Integer, comparing it with == against these int constants
     * unboxes it and throws NullPointerException when it is null.
     */
    public static final int ACTION_RETURN = 2;
    public static final int ACTION_SEND = 1;
    /**
     * An empty nested class exposed through a static field; it adds no behaviour.
     */
    @NotNull
    public static final Companion Companion = new Companion();
    public static final int $stable = 8;
    @Nullable
    private Integer action;
    /**
     * The list is stored and returned by reference, so callers share the same instance.
     */
    @Nullable
    private List<String> animations;
    @Nullable
    private String broadcasterId;
    @Nullable
    private String callCategory;
    @Nullable
    private String channelName;
    @Nullable
    private String command;
    @Nullable
    private String itemCode;
    /**
     * Boxed Boolean with three states; null is neither true nor false, so callers must decide how
     * to treat an unset flag.
     */
    @Nullable
    private Boolean showMatchAnimation;
    @Nullable
    private String userId;

    @Nullable
    public final String getCommand() {
        return this.command;
    }

    public final void setCommand(@Nullable String command) {
        this.command = command;
    }

    @Nullable
    public final String getChannelName() {
        return this.channelName;
    }

    public final void setChannelName(@Nullable String channelName) {
        this.channelName = channelName;
    }

    @Nullable
    public final Integer getAction() {
        return this.action;
    }

    public final void setAction(@Nullable Integer action) {
        this.action = action;
    }

    @Nullable
    public final String getCallCategory() {
        return this.callCategory;
    }

    public final void setCallCategory(@Nullable String callCategory) {
        this.callCategory = callCategory;
    }

    @Nullable
    public final String getBroadcasterId() {
        return this.broadcasterId;
    }

    public final void setBroadcasterId(@Nullable String broadcasterId) {
        this.broadcasterId = broadcasterId;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    @Nullable
    public final String getItemCode() {
        return this.itemCode;
    }

    public final void setItemCode(@Nullable String itemCode) {
        this.itemCode = itemCode;
    }

    @Nullable
    public final List<String> getAnimations() {
        return this.animations;
    }

    public final void setAnimations(@Nullable List<String> animations) {
        this.animations = animations;
    }

    @Nullable
    public final Boolean getShowMatchAnimation() {
        return this.showMatchAnimation;
    }

    public final void setShowMatchAnimation(@Nullable Boolean showMatchAnimation) {
        this.showMatchAnimation = showMatchAnimation;
    }

    public static final class Companion {
    }
}
