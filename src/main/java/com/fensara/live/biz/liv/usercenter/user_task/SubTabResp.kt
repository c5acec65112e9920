/*
 * Describes a sub tab with its remaining time and task list; only icon is non-null.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SubTabResp(
    val icon: String,    //	子TAB图标
    val title: String?,   //	子TAB标题
    val description: String?,    //	子TAB描述
    val remainMillis: Long?,     //	子TAB剩余时间(毫秒)
    val taskList: List<TaskList>?,    //	任务列表
)
