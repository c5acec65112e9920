/*
 * Holds a user profile as carried in live-room messages, with every field nullable so any can be
 * absent. Four secondary constructors fill it from other user shapes, each copying only the fields
 * that source has and leaving the rest at their declared defaults. toUserInfo converts back to
 * UserInfo and substitutes fixed values for some missing fields. The speech tag drives the
 * newcomer and upstart checks.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.entity.UserInfo

@KeepNotProguard
class LiveRoomMsgLinkDataUser() {
    var gender :Int? = 0
    var userId: String? = null
    var avatarUrl: String? = null
    var isVip : Boolean? =false
    var nickname: String? = ""
    var level :Int? =0
    var tagsList: List<String>? = null
    var country: String? =null
    var age: Int? = null
    var vipUnitPrice: Int? = null
    var unitPrice: Int? = null
    var grade: Int? = null
    var userType: Int? = null
    var isFollow:Boolean? = false
    var fansNum:Int? =0
    var followNum:Int? =0
    var income: Int? =0
    /**
     * Reads fall back to avatarUrl when no thumbnail was set, so callers get the full avatar
     * instead of null; assigning null brings the fallback back.
     */
    var avatarThumbUrl: String? = null
        get() = field ?: avatarUrl
    var sid: String? = null
    var speechTag: String? = null
    var labels: List<DecoratorItem>? = null
    var mysteryManSetting: MysteryManSetting? = null
    var userDecorators: String? = null
    var followAnchor: String? = null
    var rankActivityLabel: RankActivityLabel? = null
    var rank: Int? = null
    var diamondReseller: Boolean? = null
    var bindGuild: Boolean? = null
    var roomUserRole: String? = null
    var customerType: Int? = null

    fun isNewcomer(): Boolean {
        // Exact, case-sensitive match; a null tag gives false, as does any tag other than this
        // one.
        return this.speechTag == "newcomer"
    }

    fun isUpstart(): Boolean {
        return this.speechTag == "upstart"
    }
    constructor(userInfo: UserInfo) : this() {
        gender =  userInfo.gender
        userId = userInfo.userId
        avatarUrl = userInfo.avatarUrl
        // Runs after avatarUrl is copied, so a null thumbnail on the source still reads back as
        // that avatar.
        avatarThumbUrl =  userInfo.avatarThumbUrl
        isVip =   userInfo.isVip
        nickname = userInfo.nickname
        level = userInfo.level
        country = userInfo.country
        age = userInfo.age
        vipUnitPrice = userInfo.vipUnitPrice
        unitPrice =  userInfo.unitPrice
        tagsList = userInfo.tagsList
        grade =  userInfo.grade
        userType =  userInfo.userType
        // isFollow is taken from the source's isFriend value.
        isFollow = userInfo.isFriend
    }

    /**
     * Leaves isVip and isFollow at false and the prices, grade and tags at null, since the room
     * user type does not supply them here.
     */
    constructor(userInfo: RoomUserInfo):this(){
        gender = userInfo.gender
        userId = userInfo.userId
        avatarUrl = userInfo.avatar
        avatarThumbUrl = userInfo.avatarThumbUrl
        nickname = userInfo.nickname
        level = userInfo.level
        country = userInfo.country
        age = userInfo.age
        userType = userInfo.userType
        sid = userInfo.sid
    }

    constructor(userInfo: LiveContributeRankData):this(){
        avatarUrl = userInfo.avatar
        nickname = userInfo.nickname
        userId = userInfo.userId
        gender = userInfo.gender
        userType = userInfo.userType
        level = userInfo.level
        country = userInfo.country
        age = userInfo.age
    }
    constructor(userInfo: LiveRankData):this(){
        userId = userInfo.userId
        gender = userInfo.gender
        avatarUrl = userInfo.avatar
        nickname = userInfo.nickname
        userType = userInfo.userType
        // Of the four constructors, only this one and the UserInfo one set isFollow; the
        // RoomUserInfo and contribute-rank ones keep the default false.
        isFollow = userInfo.isFollow
    }


    /**
     * Missing gender becomes 1 and missing age 24. avatarUrl is passed in two argument positions,
     * and the thumbnail argument goes through the getter, so it falls back to avatarUrl. A null
     * isVip becomes false and a null level becomes 0.
     */
    fun toUserInfo(): UserInfo? {
        return UserInfo(
            userId,
            gender ?: 1,
            age ?: 24,
            userType,
            country,
            nickname,
            avatarUrl,
            avatarUrl,
            avatarThumbUrl,
            isFollow
        ).apply {
            vipUnitPrice = this@LiveRoomMsgLinkDataUser.vipUnitPrice
            unitPrice = this@LiveRoomMsgLinkDataUser.unitPrice
            tagsList = this@LiveRoomMsgLinkDataUser.tagsList
            grade = this@LiveRoomMsgLinkDataUser.grade
            isVip= this@LiveRoomMsgLinkDataUser.isVip ?:false
            level = this@LiveRoomMsgLinkDataUser.level ?:0
        }
    }
}
