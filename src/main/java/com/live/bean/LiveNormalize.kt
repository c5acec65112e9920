/*
 * Immutable data holder whose fields are all nullable, so any absent value reads as null.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveNormalize(
    val title: String?,
    val content: String?,
    val detailUrl: String?,
    val btLoseFaceCloseSec: Long?,
    val btLoseFaceReportSec: Long?,
    val btLoseFaceStatus: Boolean?,
)
