/*
 * Carries the basic profile fields for registration; each has a default, and the nickname is a
 * random one.
 */
package com.fensara.live.biz.registration

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class BasicInfoRequest(
    var birthday: String = "1990-01-01",
    var country: String = "USA",
    var gender: Int = 1,
    var nickname: String = RandomOptions.randomNickname(),
    var invitationCode: String = ""
)
