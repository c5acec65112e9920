/*
 * Pairs srcToken with destToken, and both must be non-null strings.
 */
package com.live.pk

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PKRtcToken(
    val srcToken: String,
    val destToken: String,
)
