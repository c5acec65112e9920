package com.fensara.live.biz.im.friends

import com.fensara.live.biz.live.UserDecoratorLabels
import com.galderen.base.annotation.KeepNotProguard

/**
 * One row of the friend (following) list; channelId and the extra-info fields are filled in after
 * the list is loaded.
 */
@KeepNotProguard
data class Friend(
    var userId: String? = null,
    var nickname: String? = null,
    var avatarUrl: String? = null,
    var age: Int? = null,
    var level: Int? = null,
    var onlineStatus: String? = null,
    var channelId: String? = null,
    var bindGuild: Boolean? = null,
    var diamondReseller: Boolean? = null,
    var userDecoratorLabels: UserDecoratorLabels? = null,
    var agentTag: Boolean? = null,
    var avatarThumbUrl: String? = null,
)
