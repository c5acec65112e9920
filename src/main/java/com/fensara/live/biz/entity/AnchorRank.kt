/*
 * Holds one month of anchor ranking entries, with its month name and a string sort number.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnchorRank(
    /**
     * 月份
     */
    var monthName: String?,
    /**
     * 排行榜数据
     */
    var rankData: List<RankData>?,
    /**
     * 排序号
     */
    var sortNo: String
)
