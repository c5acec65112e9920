/*
 * Mutable reward record: three Long times plus image and address strings, all nullable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RankRewardData(
    var startTime: Long?,
    var endTime: Long?,
    var giveRewardTime: Long?,
    var showRewardImage: String?,
    var h5Address: String?,
    var showRewardImageClient:String?,
)
