/*
 * Final class with no members; creating one does nothing.
 */
package com.fensara.live.network;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class LivNetworkManager {
}
