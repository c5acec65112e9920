/*
 * Request for one page of a channel's charm flow details, with both fields defaulting to null.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GetCharmFlowLiveDetailReq(
    var channelId: String? = null,
    var pageNum: Int? = null
)
