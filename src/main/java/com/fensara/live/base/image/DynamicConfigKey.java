/*
 * Final class holding only an empty nested Companion class.
 */
package com.fensara.live.base.image;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class DynamicConfigKey {

    public static final class Companion {
    }

}
