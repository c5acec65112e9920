/*
 * Wraps one nullable UserSwitch. It stays null until setUserSwitch is called, so readers must
 * null-check getUserSwitch before use.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LaunchConfig {
    public static final int $stable = 8;

    @Nullable
    private UserSwitch userSwitch;

    @Nullable
    public final UserSwitch getUserSwitch() {
        return this.userSwitch;
    }

    public final void setUserSwitch(@Nullable UserSwitch userSwitch) {
        this.userSwitch = userSwitch;
    }

}
