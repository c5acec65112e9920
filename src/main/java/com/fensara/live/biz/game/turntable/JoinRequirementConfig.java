/*
 * Holds the join-threshold setting from the turntable config response as an optional minimum and
 * maximum count. Either may be null when absent, so callers must null-check before unboxing.
 */
package com.fensara.live.biz.game.turntable;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class JoinRequirementConfig {
    public static final int $stable = 0;
    @Nullable
    private Integer minCount;
    @Nullable
    private Integer maxCount;
    @Nullable
    public final Integer getMaxCount() {
        return this.maxCount;
    }

    @Nullable
    public final Integer getMinCount() {
        return this.minCount;
    }
}
