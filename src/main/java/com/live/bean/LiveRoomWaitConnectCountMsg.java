/*
 * Holds a waiting-connection count message with a channel id, a message type, a timestamp and a
 * total count. Each field has a plain getter and setter, and nothing is derived or checked.
 */
package com.live.bean;

import com.galderen.base.annotation.KeepNotProguard;

@KeepNotProguard
public final class LiveRoomWaitConnectCountMsg {

    /**
     * All four fields are boxed and have no initializer, so each reads as null until set. Unboxing
     * one before it is set throws a NullPointerException.
     */
    private String channelId;
    private Integer messageType;
    private Long timestamp;
    private Integer totalCount;

    public final String getChannelId() {
        return this.channelId;
    }

    public final Integer getMessageType() {
        return this.messageType;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final Integer getTotalCount() {
        return this.totalCount;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
