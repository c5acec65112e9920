/*
 * Declares no members; its static initializer creates an ArrayList that nothing keeps.
 */
package com.live.gift;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class LiveGiftCallGiftManager {
    static {
        new ArrayList<>();
    }
}
