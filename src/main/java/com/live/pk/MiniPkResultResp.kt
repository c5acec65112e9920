/*
 * Holds a mini PK status snapshot: remaining milliseconds, each side's online flag, a state code
 * and an escaping user ID, all nullable.
 */
package com.live.pk

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepNotProguard

@StabilityInferred(parameters = 1)
@KeepNotProguard
data class MiniPkResultResp(
    val remainMillis: Long?,
    val leftPlayerOnline: Boolean?,
    val rightPlayerOnline: Boolean?,
    /**
     * 状态
     * 0-不使用此字段
     * 1-未开始
     * 2-pk中
     * 3-pk惩罚
     * 4-pk将结束
     * 5-pk永久结束
     */
    var state: Int?,
    var escapeUserId: Long?
)
