/*
 * Data holder grouping a month name, its RankData list and a sort string.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserRank(
    var monthName: String?,
    var rankData:List<RankData>?,
    var sortNo:String
) {
}
