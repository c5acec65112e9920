/*
 * Holds a compact user profile in which most fields are nullable, and nickname, avatar and
 * decorator labels can change after creation.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.MysteryManSetting
import com.fensara.live.biz.live.UserDecoratorLabels
import java.io.Serializable

@KeepNotProguard
data class UserInfoMiniResp(
    val userId: Long?,
    val uid: String?,
    var nickname: String?,
    var avatar: String?,
    val gender: Int?,
    val birthday: String?,
    val age: Int?,
    val mobile: String?,
    val country: String?,
    val level: Int?,
    val createTime: Long?,
    val agoraUid: String?,
    var userDecoratorLabels: UserDecoratorLabels? = null,
    val newUser: Boolean? = null,
) : Serializable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy, and only
     * this class can set it.
     */
    var mysteryManSetting: MysteryManSetting? = null
        private set
}
