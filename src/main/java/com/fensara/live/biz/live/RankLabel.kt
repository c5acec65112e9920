/*
 * Immutable rank label holding a rank type, a period type and an icon, all nullable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RankLabel(
    val rankType: String?,
    val rankPeriodType: String?,
    val rankLabelIcon: String?,
)
