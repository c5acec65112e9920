/*
 * Answers a waiting connection record in a channel; type carries refuse (0) or agree (1).
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveHandleWaitConnectReq(val channelId: String?, val recordId: String?, val type: Int) {
    companion object {
        const val TYPE_REFUSE = 0
        const val TYPE_AGREE = 1
    }
}
