package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * 用户开通的贵族信息
 *@param  aristocratId 贵族Id
 *@param  expireTime   到期时间
 */
@KeepNotProguard
data class UserAristocratInfo(
    var aristocratId: Long,
    var expireTime: Long
)
