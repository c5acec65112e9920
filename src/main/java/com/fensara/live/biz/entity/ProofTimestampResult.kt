/*
 * Pairs a local timestamp with a system timestamp, either possibly null.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ProofTimestampResult(
    var localTimestamp:Long?,
    var systemTimestamp:Long?,
)
