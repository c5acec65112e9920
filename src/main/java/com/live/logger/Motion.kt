/*
 * Immutable movement sample pairing x and y coordinates with a motion label and timestamp,
 * readable only inside its module.
 */
package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepNotProguard

@StabilityInferred(parameters = 0)
@KeepNotProguard
class Motion(
    internal val x: Int,
    internal val y: Int,
    internal val motion: String,
    internal val tm: Long = System.currentTimeMillis()
) {
}
