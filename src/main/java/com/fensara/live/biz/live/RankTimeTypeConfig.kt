/*
 * Immutable wrapper around one nullable time type string; data-class equality compares only it.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RankTimeTypeConfig(
    val timeType: String?,
)
