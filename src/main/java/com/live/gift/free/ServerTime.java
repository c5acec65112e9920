/*
 * When the class loads, its static initializer reads wall-clock time and time since boot once,
 * keeping neither value.
 */
package com.live.gift.free;

import android.os.SystemClock;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ServerTime {
    static {
        System.currentTimeMillis();
        SystemClock.elapsedRealtime();
    }
}
