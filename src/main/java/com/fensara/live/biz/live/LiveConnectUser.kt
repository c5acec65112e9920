/*
 * Pairs a user's profile with nullable video and audio connect settings, each mutable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.entity.UserInfo

@KeepNotProguard
data class LiveConnectUser (
    var userInfo: UserInfo?,
    var video: LiveConnectSettings?,
    var audio: LiveConnectSettings?,) {

}
