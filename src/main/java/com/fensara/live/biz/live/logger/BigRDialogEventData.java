/*
 * Immutable event record pairing a nullable user_id with a long time value, both fixed once in the
 * constructor and read back only through getters.
 */
package com.fensara.live.biz.live.logger;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class BigRDialogEventData extends BaseEventData {
    /**
     * May be null; getUser_id returns it as stored, without substituting a default.
     */
    @Nullable
    private final String user_id;

    private final long time;

    public BigRDialogEventData(@Nullable String user_id, long time) {
        super();
        this.user_id = user_id;
        this.time = time;
    }

    public final long getTime() {
        return this.time;
    }

    @Nullable
    public final String getUser_id() {
        return this.user_id;
    }
}
