/*
 * Mutable tracking record for a match: action and matchId are required, duration defaults to 0L
 * and ext to an empty string.
 */
package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepFields

@StabilityInferred(parameters = 1)
@KeepFields
class MatchEventLog(    //埋点
    var action: String,      //功能点
    var matchId: String,      //匹配id
    var duration: Long = 0L,  //时长
    var ext: String? = "" // 额外信息
) {
    var tm: Long = System.currentTimeMillis()
}
