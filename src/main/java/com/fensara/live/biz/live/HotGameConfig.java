/*
 * Holds one nullable aspect ratio as a Float, readable only through its getter. Nothing here
 * checks that the ratio is positive.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class HotGameConfig implements java.io.Serializable {
    public static final int $stable = 0;

    /**
     * 比例
     */
    @Nullable
    private Float aspectRatio;

    @Nullable
    public final Float getAspectRatio() {
        return this.aspectRatio;
    }
}
