package com.fensara.live.biz.registration

import com.galderen.base.annotation.KeepNotProguard

/**
 * All fields default to empty strings, so an unset value is sent as empty rather than null.
 */
@KeepNotProguard
data class UserInfoRequest(
    var about: String = "",
    var birthday: String = "",
    var language: String = "",
    var nickname: String = ""
    )
