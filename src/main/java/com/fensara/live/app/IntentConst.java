/*
 * Declares a final class whose only member is an empty Companion class.
 */
package com.fensara.live.app;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class IntentConst {

    public static final class Companion {
    }
}
