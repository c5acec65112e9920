/*
 * Holds nullable progress values for the live room task pendant, with helpers that show a missing
 * value as "--" and drop a date's leading segment for display.
 */
package com.live.addition.task_pendant

import com.faceunity.nama.base.KeepNotProguard

/**
 * 直播间任务挂件 Bean
 */
@KeepNotProguard
data class TaskPendantBean(
    val credit: Int? = null,
    val targetCredit: Int? = null,
    val startDate:String?=null,
    val endDate:String?=null,
    val inFutureStartTask:Boolean?=null,
    val validDay:Int?=null,
    val targetDay:Int?=null,
    val validHour:Int?=null,
    val targetHour:Int?=null,
    val userId:Long?=null,
    val liveDuration:Long? = null,
    val livingTime:Long? = null,
) {

    fun formatInteger(value:Int?):String {
        return value?.toString()?:"--"
    }

    fun formatDate(date:String?):String {
        if (date == null) return "--"
        // Input shaped "yyyy-MM-dd" becomes "MM/dd"; without any "-", indexOf gives -1, so the
        // whole string is kept.
        val index = date.indexOf("-")
        return date.substring(index + 1).replace("-","/")
    }

}
