/*
 * One page of records; DiamondRecordsPagingSource reads current and pages to choose the next key.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class DiamondRecords(
    val current: Int?,
    val pages: Int?,
    val records: List<Record>?,
    val size: Int?,
    val total: Int?
)
