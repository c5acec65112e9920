/*
 * Describes a recommended broadcaster. Avatar, channelId and nickname must be given, while the
 * call counts, age, level, country and other profile fields are optional and default to null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RecommendBroadcaster(
        var avatar: String,
        var channelId: String,
        var nickname: String,
        var numberOfCalls: Int? = null,
        var totalCallDuration: Int? = null,
        var broadcasterAge: Int? = null,
        var vipFlag: Int? = null,
        var level: Int? = null,
        var broadcasterCountry: String? = null,
        var sex: Int? = null
)
