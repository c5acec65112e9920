/*
 * Describes one message for a target user: its type, JSON content, send time and a greeting flag.
 */
package com.fensara.live.biz.live

import com.google.gson.JsonObject
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ReportMessage(
    var targetUserId: String,
    var greeting: Boolean = false, // 是打招呼逻辑
    var type: String,
    var content: JsonObject,
    var sendTime: Long,
)
