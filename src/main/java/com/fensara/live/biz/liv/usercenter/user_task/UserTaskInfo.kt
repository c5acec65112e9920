/*
 * Carries a user's list of tab responses; both fields are nullable.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserTaskInfo(
    val tabList: List<TabResp>?,
    val userId: Long?,
)
