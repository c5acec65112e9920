/*
 * Holds one task's progress, diamond reward and task code, each possibly null.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnchorTaskResp(
    val taskProgress: TaskProgressResp?,
    val rewardDiamond: Long?,
    val taskCode: Int?
)
