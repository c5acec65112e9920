/*
 * Carries one floating message package: the channel, the client identifier, a command string, a
 * FloatV2ContentObj body, the sender id, the message type, a region code and a timestamp. Every
 * field is nullable and starts null, with a plain setter and getter each. Instances arrive as the
 * list elements of LiveOnFloatV2MsgPkgParent.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveOnFloatV2MsgPkg {

    @Nullable
    private String channelId;

    /**
     * Shares its key name with the clientIdentifier field that LiveCleanUpHandler reads from
     * messageType 503 payloads. This class itself does no de-duplication.
     */
    @Nullable
    private String clientIdentifier;

    @Nullable
    private String command;

    /**
     * Structured body of the package. It may be null even when command and messageType are set, so
     * check it separately.
     */
    @Nullable
    private FloatV2ContentObj contentObj;

    @Nullable
    private String fromUserId;

    @Nullable
    private Integer messageType;

    @Nullable
    private String regionCode;

    /**
     * Unlike LiveCallChatMessage, this timestamp has no 0L default and reads null until set.
     */
    @Nullable
    private Long timestamp;
    public static final int $stable = 8;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final String getClientIdentifier() {
        return this.clientIdentifier;
    }

    @Nullable
    public final String getCommand() {
        return this.command;
    }

    @Nullable
    public final FloatV2ContentObj getContentObj() {
        return this.contentObj;
    }

    @Nullable
    public final String getFromUserId() {
        return this.fromUserId;
    }

    @Nullable
    public final Integer getMessageType() {
        return this.messageType;
    }

    @Nullable
    public final String getRegionCode() {
        return this.regionCode;
    }

    @Nullable
    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setClientIdentifier(@Nullable String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }

    public final void setCommand(@Nullable String command) {
        this.command = command;
    }

    public final void setContentObj(@Nullable FloatV2ContentObj floatV2ContentObj) {
        this.contentObj = floatV2ContentObj;
    }

    public final void setFromUserId(@Nullable String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public final void setMessageType(@Nullable Integer messageType) {
        this.messageType = messageType;
    }

    public final void setRegionCode(@Nullable String regionCode) {
        this.regionCode = regionCode;
    }

    public final void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
    }

}
