package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * @Description 观众关系用户请求
 */
@KeepNotProguard
data class AudienceRelationUserReqs(
    val roomOwnerUserId: Long,
    val audienceUserIds: List<String>,
    val relation: String,
    val roomMode: String, //房间模式
    val channelId: String
)
