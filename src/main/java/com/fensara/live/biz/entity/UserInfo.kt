/*
 * Holds a user's profile as a mutable, Serializable data class whose ten constructor properties
 * alone define its equality, hash code and string form. All other fields live in the class body
 * and carry extra profile, payment and setting values. Since every property is a var, equality and
 * hash code can change after an instance is modified. The ready check reads only gender.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

@KeepNotProguard
data class UserInfo(
    var userId: String?,
    var gender: Int?,
    var age: Int?,
    var userType: Int?,
    var country: String?,
    var nickname: String?,
    var avatar: String?,
    var avatarUrl: String?,
    var avatarThumbUrl: String?,
    var isFriend: Boolean?,
) :Serializable{
    /**
     * Body properties are outside equals, hashCode and toString, so two instances that differ only
     * here compare equal.
     */
    var rongcloudToken: String? = null
    var ext:String?=null
    var mediaList: MutableList<Media>?=null
    /**
     * Unlike most body fields, availableCoins and level are non-null and start at 0.
     */
    var availableCoins = 0
    var isSwitchNotDisturbCall:Boolean?=false
    var isSwitchNotDisturbIm:Boolean?=false
    var level: Int = 0
    var rank:Int?=null
    var grade:Int?=null
    var registerCountry:String?=null
    var about:String?=null
    var firstRechargeTime:Long?=null
    var isRecharge:Boolean?=false
    var isShowReviewSupplementTips = false
    var isVip = false
    var tagsList:List<String>?=null
    var avatarMiddleThumbUrl:String?=null
    var unitPrice:Int?=null
    var favors:String?=null
    var isSpecialFollow = false
    var isBlock = false
    var vipExpiryTime:String?=null
    var vipUnitPrice:Int?=null
    var isAnswer:Boolean?=null
    var birthday:String?=null
    var auditStatus:Int?=null
    var language:String?=null
    var whatsApp:String?=null
    var email:String?=null
    var avatarViolation:Boolean?=null
    var loginTime:String?=null
    var agoraUid: String? = null
    var mysteryManSetting: com.fensara.live.biz.live.MysteryManSetting? = null
    var liveUserRegionCode: String? = null
    var fansRankNum: Int? = null
    var userAlbumDataList: List<com.fensara.live.biz.live.UserProfileImg>? = null
    var mediumAvatarUrl: String? = null
    companion object{
        const val DEAD_LINE_COINS = 80
        const val ROBOT_DEAD_LINE_COINS = 60
        const val COUNTRY_CODE = "q5Xnz9YTWCl1bSLvapweenj4GwvRJ1"
    }
    /**
     * Returns true only when gender is exactly 1 or 2; a null gender or any other value, such as
     * 0, gives false.
     */
    fun ready(): Boolean {
        return gender == 1 || gender == 2
    }

    /**
     * Only the constructor properties are printed; body fields such as tokens, email or coins
     * never appear.
     */
    override fun toString(): String {
        return "UserInfo(userId=$userId, gender=$gender, age=$age, userType=$userType, country=$country, nickname=$nickname, avatar=$avatar, avatarUrl=$avatarUrl, avatarThumbUrl=$avatarThumbUrl, isFriend=$isFriend)"
    }

    /**
     * Compares the ten constructor properties with ==, so two nulls match and one null against a
     * value does not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false

        if (userId != other.userId) return false
        if (gender != other.gender) return false
        if (age != other.age) return false
        if (userType != other.userType) return false
        if (country != other.country) return false
        if (nickname != other.nickname) return false
        if (avatar != other.avatar) return false
        if (avatarUrl != other.avatarUrl) return false
        if (avatarThumbUrl != other.avatarThumbUrl) return false
        if (isFriend != other.isFriend) return false

        return true
    }

    /**
     * Folds the same ten properties as equals with multiplier 31, counting null as 0, so equal
     * objects share a hash; all-null gives 0.
     */
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (age?.hashCode() ?: 0)
        result = 31 * result + (userType?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + (avatarThumbUrl?.hashCode() ?: 0)
        result = 31 * result + (isFriend?.hashCode() ?: 0)
        return result
    }
}
