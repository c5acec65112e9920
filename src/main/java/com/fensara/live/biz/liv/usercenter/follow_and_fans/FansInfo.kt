package com.fensara.live.biz.liv.usercenter.follow_and_fans

import com.fensara.live.biz.live.UserDecoratorLabels
import com.galderen.base.annotation.KeepNotProguard

/**
 * One row of the fans list; followed tells whether the user follows this fan back, and the
 * extra-info fields are filled in after the page is loaded.
 */
@KeepNotProguard
data class FansInfo(
    var userId: String? = null,
    var nickname: String? = null,
    var avatarUrl: String? = null,
    var age: Int? = null,
    var level: Int? = null,
    var onlineStatus: String? = null,
    var channelId: String? = null,
    var followed: Boolean? = null,
    var bindGuild: Boolean? = null,
    var diamondReseller: Boolean? = null,
    var userDecoratorLabels: UserDecoratorLabels? = null,
    var uid: String? = null,
    var gender: Int? = null,
    var birthday: String? = null,
    var country: String? = null,
    var agentTag: Boolean? = null,
    var avatarThumbUrl: String? = null,
)
