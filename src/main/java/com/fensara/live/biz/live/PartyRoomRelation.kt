/*
 * Models a user's relation to a party room, such as an admin or blacklist entry, with a lazily
 * formatted update time.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp
import com.fensara.live.utils.iBlinkDateUtil
import java.util.Calendar
import java.util.UUID

@KeepNotProguard
class PartyRoomRelation {
    var channelId: String? = null
    var audienceUserInfo: UserInfoMiniResp? = null
    var audienceUserId: String? = null
    var relation: String? = null
    var createTime: String? = null
    var updateTime: String? = null
    var enableState: Int? = null
    /**
     * The key is random for each instance, so two relations with identical data still get distinct
     * keys.
     */
    var key = UUID.randomUUID().toString()
    var isOnLine: Boolean? = null

    /**
     * The value is computed once on first read, so later changes to updateTime are not reflected.
     */
    val timeString: String by lazy {
        val calendar = Calendar.getInstance()
        // updateTime is read as epoch milliseconds. A missing or non-numeric value becomes 0.
        calendar.timeInMillis = updateTime?.toLongOrNull() ?: 0L
        iBlinkDateUtil.formatDate(calendar.time, "HH:mm:ss dd/MM/yyyy'(UTC)'")
    }

    companion object {
        /**
         * These are the relation type strings for the admin and blacklist lists.
         */
        const val TYPE_ADMIN = "admin"
        const val TYPE_BLACKLIST = "blacklist"
    }
}
