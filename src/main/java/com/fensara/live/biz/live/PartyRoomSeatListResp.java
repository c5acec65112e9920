/*
 * Wraps a seat list reply as a timestamp plus a list of PartySeatInfo entries. It is the same pair
 * as PartyRoomSeatListMsg, without channel id or message type.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class PartyRoomSeatListResp {
    public static final int $stable = 8;

    @Nullable
    private Long timestamp;

    /**
     * Stored and returned by reference with no copy; null and an empty list are kept apart.
     */
    @Nullable
    private List<PartySeatInfo> users;

    @Nullable
    public final Long getTimestamp() {
        return this.timestamp;
    }

    @Nullable
    public final List<PartySeatInfo> getUsers() {
        return this.users;
    }

    public final void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setUsers(@Nullable List<PartySeatInfo> users) {
        this.users = users;
    }
}
