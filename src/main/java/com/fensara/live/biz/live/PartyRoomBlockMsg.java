/*
 * Holds one block message for a party room: the channel id, the message type, the reason text, the
 * operator's UserInfoMiniResp and a timestamp. Every field is nullable and starts as null, and
 * each getter returns exactly what its setter last stored.
 */
package com.fensara.live.biz.live;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class PartyRoomBlockMsg {
    @Nullable
    private String channelId;
    @Nullable
    private Integer messageType;
    /**
     * Free text stored as given; nothing here checks, trims or limits it.
     */
    @Nullable
    private String operationReason;
    /**
     * The user who performed the block, as distinct from anyone named elsewhere in the message; it
     * may be null.
     */
    @Nullable
    private UserInfoMiniResp operator;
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
    public final String getOperationReason() {
        return this.operationReason;
    }

    @Nullable
    public final UserInfoMiniResp getOperator() {
        return this.operator;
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

    public final void setOperationReason(@Nullable String operationReason) {
        this.operationReason = operationReason;
    }

    public final void setOperator(@Nullable UserInfoMiniResp operator) {
        this.operator = operator;
    }

    public final void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
    }
}
