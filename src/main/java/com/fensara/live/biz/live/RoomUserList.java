/*
 * Holds a list of RoomUserInfo entries and a total count that starts at 0 rather than null; the
 * setters store any value, so total need not equal the size of the list.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class RoomUserList {
    public static final int $stable = 8;
    @Nullable
    private List<RoomUserInfo> list;
    @Nullable
    private Integer total = 0;

    /**
     * Returns the stored list itself, which is null on a fresh instance.
     */
    @Nullable
    public final List<RoomUserInfo> getList() {
        return this.list;
    }

    @Nullable
    public final Integer getTotal() {
        return this.total;
    }

    public final void setList(@Nullable List<RoomUserInfo> list) {
        this.list = list;
    }

    public final void setTotal(@Nullable Integer total) {
        this.total = total;
    }

    public RoomUserList() {
    }
}
