/*
 * Holds a party seat user's profile fields, all nullable, and is Serializable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

@KeepNotProguard
data class PartySeatUserInfo(
    // 头像url
    var avatar: String? = null,
    /** 等级 */
    var level: Int? = null,
    // 昵称
    var nickname: String? = null,
    // 用户ID
    var userId: String? = null,
    // 用户类型
    var userType: Int? = null,
    // 性别
    var gender: Int? = null,
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it, and only
     * this class can set it.
     */
    var mysteryManSetting: MysteryManSetting? = null
        private set
}
