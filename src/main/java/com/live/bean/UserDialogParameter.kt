/*
 * Bundles a user id, an opening source and an optional message-link user for a user dialog, with
 * hand-written value equality.
 */
package com.live.bean

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser

/**
 * User dialog parameters
 * @param source where the dialog was opened from
 * @param userInfo user info
 */
class UserDialogParameter(
    @JvmField val userId: String?,
    @JvmField val source: Int,
    @JvmField var userInfo: LiveRoomMsgLinkDataUser?
) {


    override fun toString(): String {
        return "UserDialogParameter(userId=$userId, source=$source, userInfo=$userInfo)"
    }

    /**
     * Two instances are equal only when userId, source and userInfo all match, and userInfo is
     * compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserDialogParameter) return false

        if (userId != other.userId) return false
        if (source != other.source) return false
        if (userInfo != other.userInfo) return false

        return true
    }

    /**
     * Folds the fields with the multiplier 31, and nulls count as 0. For example, a null id,
     * source 2 and null info give 31*0+2=2, then 31*2+0=62.
     */
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + source
        result = 31 * result + (userInfo?.hashCode() ?: 0)
        return result
    }
}
