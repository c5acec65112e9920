/*
 * Holds one entry of a user's charm detail list: sender nickname, avatar and gender, gift icon and
 * count, send time, credit and an optional display time.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserCharmInfo(
    var nickName: String?,
    var giftIcon: String?,
    var giftCount: String?,
    var sendTime: Long?,
    var credit: Long?,
    var gender: Int?,
    var profileImage:String?,
    var businessType:String?,
    var type:Int?,// 1 收取的credit 2gift转给其他人
    var timeDisplayText: String? = null,
    var uid:String? = null
) {

    /**
     * Named values for the type field; no other type number has a constant here.
     */
    companion object {
        const val CREDIT_RECEIVED = 1
        const val CREDIT_TRANSFERRED = 2
    }
}
