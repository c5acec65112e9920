/*
 * Holds nullable hostEarningDataInfo and ruleImage with a non-null hostEarningLevelList, all
 * mutable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class HostEarningsTaskResp(
    var hostEarningDataInfo: HostEarningsBonusTaskInfo?,
    var hostEarningLevelList: List<HostEarningLevel>,
    var ruleImage: String?
)
