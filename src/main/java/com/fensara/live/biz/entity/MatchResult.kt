/*
 * Carries a nullable match type, matched UserInfo and video URL.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class MatchResult(
    var matchType: Int?,
    var matchUserInfo: UserInfo?,
    var videoUrl: String?
)
