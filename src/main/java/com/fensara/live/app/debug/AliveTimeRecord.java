/*
 * Memberless final class carrying the Compose compiler's @StabilityInferred marker.
 */
package com.fensara.live.app.debug;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class AliveTimeRecord {
}
