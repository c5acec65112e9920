/*
 * Describes one party seat, with its number, occupant, lock and mute flags, audio config and the
 * occupant's room role.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.entity.UserInfo

/**
 * @param sequence 座位号
 * @param userInfo 座位上的用户信息
 * @param locked 是否锁定
 * @param mute 是否被禁麦
 */
@KeepNotProguard
data class PartySeatInfo(
    var sequence: Int,
    val userInfo: UserInfo? = null,
    var locked: Boolean = false,
    var audio: PartySeatAudioConfig? = null,
    var mute: Boolean = false,
    val credit: Long = 0,
    var roomUserRole: String? = null,
    @Transient var isJoining: Boolean = false,
    @Transient var showGuide: Boolean = false, //空闲麦位是否显示新手引导图
) {
    /**
     * Audio counts as enabled only when the seat is not muted and its audio config exists with
     * open set to true, so a null config gives false.
     */
    fun enableAudio(): Boolean {
        return mute.not() && (audio?.open == true)
    }

    fun isPartyOwner() = roomUserRole == ROLE_OWNER

    fun isPartyAdmin() = roomUserRole == ROLE_ADMIN

    companion object {
        const val ROLE_OWNER: String = "owner"
        const val ROLE_ADMIN: String = "admin"
    }
}
