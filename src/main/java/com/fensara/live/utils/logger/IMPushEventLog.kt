/*
 * Record of an IM push event with its record and target ids.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * IM 推送事件统计
 */
@KeepNotProguard
class IMPushEventLog(
    var event: String? = "", //im事件名
    var recordId: String? = "",
    var targetId: String? = "",
    var ext: String? = ""
) {
    /**
     * Construction time, epoch milliseconds.
     */
    var tm: Long = System.currentTimeMillis()
}
