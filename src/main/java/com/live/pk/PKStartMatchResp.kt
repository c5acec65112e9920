/*
 * Holds a pkMatchId and a PkResultResp, and either one may be null.
 */
package com.live.pk

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PKStartMatchResp(
    val pkMatchId: Long?,
    val pkResult: PkResultResp?,
)
