/*
 * Keeps one nullable Boolean, open, for a party seat's audio setting, read and written through a
 * plain getter and setter.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class PartySeatAudioConfig {
    public static final int $stable = 8;

    /**
     * Has three states: true, false, or null when unset.
     */
    @Nullable
    private Boolean open;

    @Nullable
    public final Boolean getOpen() {
        return this.open;
    }

    public final void setOpen(@Nullable Boolean open) {
        this.open = open;
    }
}
