/*
 * Holds win and lose counts, where winTimes is required but loseTimes may be null.
 */
package com.live.pk

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PKHistoryListExtra(
    val winTimes: Long,
    val loseTimes: Long?,
)
