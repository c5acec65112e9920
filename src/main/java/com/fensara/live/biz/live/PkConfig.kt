/*
 * Holds PK settings: enable defaults to null and both polling intervals default to 2 seconds.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PkConfig(
    val enable: Boolean? = null,
    val waitingPkResultPollingIntervalSeconds: Int = 2,
    val refreshPkResultPollingIntervalSeconds: Int = 2,
)
