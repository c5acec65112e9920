/*
 * Event payload holding a permission value, a type string and a time, plus the inherited channel
 * id.
 */
package com.fensara.live.biz.live.logger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 8)
@KeepNotProguard
public final class StrategyLog extends BaseEventData {
    public static final int $stable = 8;
    /**
     * Typed as Object, so whatever the caller passes, including null, is stored as is.
     */
    @Nullable
    private final Object permission;
    @Nullable
    private final String type;
    /**
     * Primitive long, so it is always present. The caller supplies the value, and nothing here
     * reads the clock.
     */
    private final long time;

    public StrategyLog(@Nullable Object permission, @Nullable String type, long time) {
        this.permission = permission;
        this.type = type;
        this.time = time;
    }

    @Nullable
    public final Object getPermission() {
        return this.permission;
    }

    public final long getTime() {
        return this.time;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }
}
