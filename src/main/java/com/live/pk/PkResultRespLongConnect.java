/*
 * Mutable holder for a PK result message from the long connection. It carries routing fields
 * (channel, client identifier, command, message type), a timestamp and the PkResultResp payload.
 * Every field is nullable and starts out null, and the setters only assign without any checks, so
 * a message that lacks a field leaves it null and every getter's result must be checked.
 */
package com.live.pk;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class PkResultRespLongConnect {
    @Nullable
    private String channelId;
    @Nullable
    private String clientIdentifier;
    /**
     * Holds the PK result itself; all other fields describe the message that carried it.
     */
    @Nullable
    private PkResultResp contentObj;
    /**
     * A boxed Long, so a missing timestamp reads as null rather than being mistaken for zero.
     */
    @Nullable
    private Long timestamp;
    /**
     * A boxed Integer, so a missing type reads as null rather than zero.
     */
    @Nullable
    private Integer messageType;
    @Nullable
    private String command;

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
    public final PkResultResp getContentObj() {
        return this.contentObj;
    }

    @Nullable
    public final Integer getMessageType() {
        return this.messageType;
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

    public final void setContentObj(@Nullable PkResultResp contentObj) {
        this.contentObj = contentObj;
    }

    public final void setMessageType(@Nullable Integer messageType) {
        this.messageType = messageType;
    }

    public final void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
    }
}
