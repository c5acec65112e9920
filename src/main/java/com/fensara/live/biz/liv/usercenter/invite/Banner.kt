package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

/**
 * Banner 实体类
 */
@KeepNotProguard
data class Banner(
    val msg: String?,
    val rewardRecord: RewardRecord?
) {

}
