/*
 * Wraps a single nullable BarrageItem. No setter or constructor is shown, so packageInfo is null
 * unless it is assigned outside these methods.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveBarrageInfoResp {
    public static final int $stable = 8;

    @Nullable
    private BarrageItem packageInfo;

    @Nullable
    public final BarrageItem getPackageInfo() {
        return this.packageInfo;
    }

}
