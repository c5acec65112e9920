package com.fensara.live.biz.live.party

/**
 * 忽略错误
 */
internal fun ignoreRoomError(e: Throwable) {
}
