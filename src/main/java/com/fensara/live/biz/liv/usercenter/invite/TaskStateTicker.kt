/*
 * Suspends forever, once a second bumping a tick counter and recomputing the milliseconds left
 * until the item's task end time. It stops only when its coroutine is cancelled.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun runTaskStateTicker(
    time: MutableState<Int>,
    intervalTime: MutableLongState,
    itemData: InviteItemBean
) {
    while (true) {
        //每秒刷新一次剩余时间
        delay(1_000)
        time.value++
        intervalTime.longValue = itemData.taskEndTimestamp - System.currentTimeMillis()
    }
}
