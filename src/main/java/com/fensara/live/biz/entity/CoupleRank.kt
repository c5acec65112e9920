/*
 * Holds one month of couple ranking entries as CoupleRankData, with a month name and a string sort
 * number.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CoupleRank(
    /**
     * 月份
     */
    var monthName: String?,
    /**
     * 排行榜数据
     */
    var rankData: List<CoupleRankData>?,
    /**
     * 排序号
     */
    var sortNo: String
)
