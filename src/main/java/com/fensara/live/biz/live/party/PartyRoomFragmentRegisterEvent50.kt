package com.fensara.live.biz.live.party

/**
 * 忽略错误
 */
internal fun registerEvent50(e: Throwable) {
}
