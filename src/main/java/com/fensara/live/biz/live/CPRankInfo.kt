/*
 * Groups rank items with their start and end dates; every field is nullable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CPRankInfo(
    val startDate: String?,
    val endDate: String?,
    val rankCpNodeList: List<CPRankItem>?
)
