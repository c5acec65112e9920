/*
 * Final class with a static started flag, false until assigned, and an empty Companion.
 */
package com.fensara.live.app.stat;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class AppStartStat {

    public static boolean started;

    public static final class Companion {
    }

}
