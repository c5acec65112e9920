/*
 * Mutable record of one moment event; only action is required, and the target, comment id,
 * commented user and extra fields default to null rather than empty strings.
 */
package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepFields

@StabilityInferred(parameters = 1)
@KeepFields
class MomentEventLog(
    var action: String,   //事件点
    var infoFlowId: String? = null,  //目标
    var infoFlowCommentId: String? = null,  //评论id
    var toUserId: String? = null,   //被评论人
    var ext: String? = null     //多余字段
) {
    var tm: Long = System.currentTimeMillis()
}
