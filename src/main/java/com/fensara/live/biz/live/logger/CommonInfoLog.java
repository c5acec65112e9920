/*
 * Immutable event record wrapping a single free-form info string that is fixed at construction.
 */
package com.fensara.live.biz.live.logger;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class CommonInfoLog extends BaseEventData {

    @Nullable
    private final String info;

    /**
     * Null is accepted and getInfo then returns null, so readers must handle that case.
     */
    public CommonInfoLog(@Nullable String info) {
        super();
        this.info = info;
    }

    @Nullable
    public final String getInfo() {
        return this.info;
    }
}
