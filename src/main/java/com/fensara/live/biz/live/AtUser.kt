/*
 * Carries a user id and nickname, left null by the empty constructor or copied from a
 * LiveRoomMsgLinkDataUser.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class AtUser {
    var userId: String? = null
    var nickname: String? = null

    constructor()

    constructor(userInfo: LiveRoomMsgLinkDataUser) {
        userId = userInfo.userId
        nickname = userInfo.nickname
    }
}
