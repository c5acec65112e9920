/*
 * Event data for one PK state transition with its reason and both users; time defaults to the
 * moment of construction.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PkFlowRecordData(
    // 上一个状态
    val previousState: String,
    // 当前状态
    val currentState: String,
    // 状态变化原因
    val reason: String,
    val leftUserId: String,
    val rightUserId: String,
    // 当前 agoraUid
    val agoraUid: String = "default",
    // 时间戳
    val time:Long = System.currentTimeMillis()
): BaseEventData()
