/*
 * Holds a request with a nullable Long id and a nullable Boolean receive flag, read and set
 * through plain accessors that store values as given, with no checks.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveAskReportReq {
    public static final int $stable = 8;
    @Nullable
    private Long id;
    /**
     * A boxed Boolean, so null is a third state beside true and false.
     */
    @Nullable
    private Boolean receive;

    @Nullable
    public final Long getId() {
        return this.id;
    }

    public final void setId(@Nullable Long id) {
        this.id = id;
    }

    @Nullable
    public final Boolean getReceive() {
        return this.receive;
    }

    public final void setReceive(@Nullable Boolean receive) {
        this.receive = receive;
    }
}
