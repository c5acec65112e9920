/*
 * Holds a task-complete tip: title, title icon, content and task; the last three fields default to
 * null.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class TaskCompleteTip(
    val title: String?,
    val titleIcon: String?,
    val content: String?,
    val task: TaskList?,
    val businessCode: String? = null,
    val id: String? = null,
    val type: String? = null
)
