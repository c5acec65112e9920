/*
 * Holds one optional query user id in a mutable object, with a getter and setter for it and a
 * toString that prints the id.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public class LiveAdDataReg {
    public static final int $stable = 8;

    /**
     * Starts as null and stays null until setQueryUserId is called, and toString then prints the
     * text null.
     */
    @Nullable
    private String queryUserId;

    @Override
    @NotNull
    public String toString() {
        return "LiveAdDataReg(queryUserId=" + queryUserId + ')';
    }

    @Nullable
    public final String getQueryUserId() {
        return queryUserId;
    }

    public final void setQueryUserId(@Nullable String queryUserId) {
        this.queryUserId = queryUserId;
    }
}
