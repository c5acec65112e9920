/*
 * Pairs displayText with a duration value, and either one may be null.
 */
package com.live.pk

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PkDurationOptions(
    val displayText: String?,
    val duration: Long?,
)
