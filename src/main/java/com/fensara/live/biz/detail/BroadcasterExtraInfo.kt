package com.fensara.live.biz.detail

import com.galderen.base.annotation.KeepNotProguard

/**
 * @Description 用户详情页--主播的额外信息（主要包括主播收获的礼物列表，主播的标签）
 */
@KeepNotProguard
data class BroadcasterExtraInfo(
    var giftList: List<String>,
    var labelsList: List<String>
)
