/*
 * Envelope for a gift sustain-effect message: channel id, client identifier, message type,
 * timestamp, and a GiftSustainEffectMsgContent body with the sender, receiver and gift. The first
 * two fields match the arguments that this package's socket handlers receive, though nothing in
 * this class parses or fills them.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class GiftSustainEffectMsg {
    public static final int $stable = 8;
    @Nullable
    private String channelId;
    @Nullable
    private String clientIdentifier;
    @Nullable
    private GiftSustainEffectMsgContent contentObj;
    /**
     * Kept as a nullable Integer, so a missing type reads as null rather than zero. No check here
     * limits it to a fixed set of values.
     */
    @Nullable
    private Integer messageType;
    /**
     * This class neither states nor enforces a unit for the timestamp.
     */
    @Nullable
    private Long timestamp;

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final String getClientIdentifier() {
        return this.clientIdentifier;
    }

    @Nullable
    public final GiftSustainEffectMsgContent getContentObj() {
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

    public final void setContentObj(@Nullable GiftSustainEffectMsgContent contentObj) {
        this.contentObj = contentObj;
    }

    public final void setMessageType(@Nullable Integer messageType) {
        this.messageType = messageType;
    }

    public final void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
    }
}
