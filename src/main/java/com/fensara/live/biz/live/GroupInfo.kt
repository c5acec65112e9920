package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * 帮派信息
 */
@KeepNotProguard
data class GroupInfo(
    val closeTime: Long?,
    val createTime: String?,
    val groupAvatar: String?,
    val groupId: String?,
    val groupName: String?,
    val groupOwnerId: String?,
    val groupState: String?,
    val validDays: String?,
    val initDays:String?
)
