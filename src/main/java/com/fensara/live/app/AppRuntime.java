/*
 * Keeps two public static boolean flags, both false until some caller assigns them.
 */
package com.fensara.live.app;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class AppRuntime {
    /**
     * 当前是否进行过初始化；
     */
    public static boolean initialized;

    public static boolean runtimeInitialized;

    public static final class Companion {


    }
}
