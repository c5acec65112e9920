/*
 * Carries a user's profile text fields together with an album list.
 */
package com.fensara.live.biz.registration

import com.fensara.live.biz.live.UserProfileImg
import com.galderen.base.annotation.KeepNotProguard

/**
 * The album list defaults to null rather than an empty list.
 */
@KeepNotProguard
data class UserInfoRequest(
    var about: String = "",
    var birthday: String = "",
    var language: String = "",
    var nickname: String = "",
    var userAlbumDataList: List<UserProfileImg>? = null,
    var country: String = ""
    )
