/*
 * Final class whose only member is an empty nested Companion class.
 */
package com.fensara.live.framework;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class FragmentIntentUtils {

    public static final class Companion {
    }
}
