/*
 * Describes task progress as a current value against a target, with a finished flag and type.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class Progress(
    val current: Long?,   //Number	否	当前进度值
    val finished: Boolean?,   //	Boolean	否	是否已完成(true/false)
    val target: Long?,    //	Number	否	完成该任务需达到的目标值
    val type: String?,     //	String	否	进度类型
)
