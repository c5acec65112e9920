/*
 * Bundles a task's progress, its progress reward list and task code, each nullable.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnchorPartyTask(
    val taskProgress: TaskProgressResp?,
    val progressRewardList: List<AnchorProgressReward>?,
    val taskCode: Int?
)
