/*
 * A final class whose only members are a no-argument constructor and an empty nested Companion
 * class.
 */
package com.live.util;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.LinkedHashMap;

@StabilityInferred(parameters = 0)
public final class GlobalCacheUtils {

    public GlobalCacheUtils() {
        new LinkedHashMap();
    }

    public static final class Companion {
    }
}
