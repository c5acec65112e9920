/*
 * Wraps a single non-null local timestamp held as a Long.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ProofTimestampParam(
    var localTimestamp:Long,
)
