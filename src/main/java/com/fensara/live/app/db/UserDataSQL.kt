/*
 * Reads and writes a user's profile as a row in the user_im table of the current user's Room
 * database, opening that database first if none is open. Many UserInfo fields sit in columns with
 * other names. saveUserInfo and queryUserInfo use the same mapping in both directions, so a change
 * to one field must be made in both.
 */
package com.fensara.live.app.db

import android.content.Context
import android.text.TextUtils
import com.fensara.live.biz.entity.UserInfo

object UserDataSQL {
    @JvmField
    val instance: UserDataSQL = this

    //查询数据
    fun queryUserInfo(context: Context, userId: String): UserInfo? {
        // If no user with a non-empty id is signed in, openUserDatabase returns without opening
        // anything, and the !! below throws.
        if (RoomDbBuilder.database == null) {
            RoomDbBuilder.openUserDatabase()
        }
        if (TextUtils.isEmpty(userId)) {
            return null
        }
        val im = RoomDbBuilder.database!!.userIMDao().findUserIM(userId) ?: return null
        val userInfo = UserInfo(
                im.userId,
                im.auditStatus,
                im.userType,
                im.vipUnitPrice,
                im.avatarMiddleThumbUrl,
                im.nickname,
                im.country,
                im.avatar,
                im.language,
                im.isFriend != null && im.isFriend == 1
        )
        // The age column carries unitPrice, as the unitPrice column carries isAnswer.
        userInfo.unitPrice = im.age
        userInfo.vipUnitPrice = im.isShowReviewSupplementTips

        // The favors column holds avatarMiddleThumbUrl; when it is null, the language column is
        // used instead, which save fills from avatarThumbUrl.
        userInfo.avatarMiddleThumbUrl = im.favors ?: im.language
        userInfo.language = im.avatarUrl ?: ""
        userInfo.isAnswer = im.unitPrice != null && im.unitPrice == 1
        userInfo.isRecharge = im.isRecharge != null && im.isRecharge == 1
        // Integer flags read as true only when the column equals 1; NULL reads as false.
        userInfo.isShowReviewSupplementTips = im.gender == 1
        userInfo.availableCoins = im.availableCoins ?: 0
        userInfo.auditStatus = im.isAnswer ?: 0
        userInfo.registerCountry = im.about ?: ""
        return userInfo
    }

    //保存数据
    fun saveUserInfo(context: Context, userInfo: UserInfo) {
        if (RoomDbBuilder.database == null) {
            RoomDbBuilder.openUserDatabase()
        }
        val im = UserIM()
        im.userId = userInfo.userId ?: ""
        im.nickname = userInfo.nickname
        im.avatar = userInfo.avatarUrl
        im.auditStatus = userInfo.gender
        im.country = userInfo.avatar
        im.userType = userInfo.age
        im.avatarMiddleThumbUrl = userInfo.country

        im.about = userInfo.registerCountry
        im.vipUnitPrice = userInfo.userType

        im.language = userInfo.avatarThumbUrl
        im.age = userInfo.unitPrice
        im.isShowReviewSupplementTips = userInfo.vipUnitPrice
        im.favors = userInfo.avatarMiddleThumbUrl
        im.avatarUrl = userInfo.language
        im.availableCoins = userInfo.availableCoins
        im.isAnswer = userInfo.auditStatus
        // Null Booleans are stored as 0, so after a round trip they come back as false rather than
        // null.
        im.isFriend = if (userInfo.isFriend != null) if (userInfo.isFriend!!) 1 else 0 else 0
        im.unitPrice = if (userInfo.isAnswer != null) if (userInfo.isAnswer!!) 1 else 0 else 0
        im.isRecharge = if (userInfo.isRecharge != null) if (userInfo.isRecharge!!) 1 else 0 else 0
        im.gender = if (userInfo.isShowReviewSupplementTips) 1 else 0
        RoomDbBuilder.database!!.userIMDao().insert(im)
    }
}
