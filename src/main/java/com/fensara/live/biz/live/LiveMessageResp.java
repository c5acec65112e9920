/*
 * Outer response wrapping one nullable LiveMessageInfo. Callers must null-check both this field
 * and its message list to reach any ChatMessageLatest.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveMessageResp {
    public static final int $stable = 8;

    @Nullable
    private LiveMessageInfo floatingMessage;

    @Nullable
    public final LiveMessageInfo getFloatingMessage() {
        return this.floatingMessage;
    }

}
