/*
 * Carries the outcome of a party room invite: channel id, message type, a free-text msg, a result
 * string and a timestamp, each nullable with a plain getter and setter. Two string constants are
 * exposed for result values, and an empty Companion instance is kept as a static field.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class PartyRoomInviteResultMsg {
    public static final int $stable = 8;

    @NotNull
    public static final String RESULT_REFUSE = "refuse";

    @NotNull
    public static final String RESULT_SIZE_FULL = "refuse";

    /**
     * Companion has no members, so this field only gives a static holder instance; the constants
     * live on the outer class.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    @Nullable
    private String channelId;

    @Nullable
    private Integer messageType;

    @Nullable
    private String msg;

    /**
     * Stored exactly as given to setResult. Nothing here checks it against RESULT_REFUSE or
     * RESULT_SIZE_FULL, so any string or null may appear.
     */
    @Nullable
    private String result;

    @Nullable
    private Long timestamp;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final Integer getMessageType() {
        return this.messageType;
    }

    @Nullable
    public final String getMsg() {
        return this.msg;
    }

    @Nullable
    public final String getResult() {
        return this.result;
    }

    @Nullable
    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setMessageType(@Nullable Integer messageType) {
        this.messageType = messageType;
    }

    public final void setMsg(@Nullable String msg) {
        this.msg = msg;
    }

    public final void setResult(@Nullable String result) {
        this.result = result;
    }

    public final void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
    }

    public static final class Companion {}
}
