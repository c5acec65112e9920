/*
 * Wraps one page of records, with a flag telling whether another page follows.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class DiamondSellerRecordResp<T>(
    val currentPage: String?,
    val hasNext: Boolean?,
    val list: List<T>?,
)
