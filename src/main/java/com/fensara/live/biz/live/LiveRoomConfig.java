/*
 * Holds two nullable feature flags for a room and is Serializable, so instances can be written
 * through Java serialization.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomConfig implements Serializable {
    public static final int $stable = 8;
    /**
     * Unset reads as null, which differs from FALSE, giving three states. Unboxing either flag
     * directly throws NullPointerException when it is null.
     */
    @Nullable
    private Boolean showGame;
    @Nullable
    private Boolean showJoyGame;

    @Nullable
    public final Boolean getShowGame() {
        return this.showGame;
    }

    @Nullable
    public final Boolean getShowJoyGame() {
        return this.showJoyGame;
    }

    public final void setShowGame(@Nullable Boolean showGame) {
        this.showGame = showGame;
    }

    public final void setShowJoyGame(@Nullable Boolean showJoyGame) {
        this.showJoyGame = showJoyGame;
    }
}
