/*
 * Builds a Pair with the nullable Int first and the Boolean second.
 */
package com.live.addition

internal fun toMicState(micOpen: Boolean, micStatus: Int?) =
    micStatus to micOpen
