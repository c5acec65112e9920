package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * TRACE 上报的【直播列表刷新】
 */
@KeepNotProguard
class LiveGetRoomListTraceLog(code: Int, message: String?, time: Long?,val category: String, val tag: String?) : LiveTraceLog(code, message, time)
