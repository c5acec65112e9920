/*
 * Holds extra profile data for a user as a data class of mutable, mostly nullable fields:
 * identity, follower counts, balances, languages, labels, aristocrat status and role flags. Helper
 * methods turn nullable fields into plain booleans, treating a missing value as false except in
 * the aristocrat expiry check.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * Only userId and userType lack defaults, so every construction must supply them.
 */
@KeepNotProguard
data class UserInfoExtra(
    var sid: String? = null,
    var uid: String? = null,
    var userId: String,
    var userType: Int,

    var fansNum: Int? = null,
    var followNum: Int? = null,
    var income: Long? = null,
    var availableDiamond: Long? = null,
    var contributionCredit: Long? = null,
    var luckWinDiamond: Long? = null,

    var power: List<String>? = null,
    var language: String? = null,
    var secondLanguage: String? = null,
    var roomTypes: List<String>? = null,

    var weekContributionCredit: Long? = null,
    var activityLabels: List<RankActivityLabel>? = null,
    var rankActivityLabel: RankActivityLabel? = null,

    var userDecoratorLabels: UserDecoratorLabels? = null,

    var aristocratExpireTime: Long? = null,
    var aristocratLevel: Int? = null,
    var aristocratName: String? = null,
    var bindGuild: Boolean? = null,

    var showDiamondReseller: Boolean? = null,
    var diamondReseller: Boolean? = null,
    var speechTag: String? = null,
    var businessDevelopment: Boolean? = null,
    var isOfficialReseller: Boolean? = null,
    var admin: Boolean? = null,
    var availableCredit: Long? = null,
    var tgUser: Boolean? = null,
    var userTagList: List<UserTag>? = null,
    var broadcasterGuildInfoResp: BroadcasterGuildInfoResp? = null,
    var inviteCode: String? = null,
    var taskVersion: Int? = null,
) {

    // A missing expiry time counts as expired; an expiry time of 0 counts as not expired.
    fun isAristocratExpire(): Boolean {
        val now = System.currentTimeMillis()
        return when {
            aristocratExpireTime == null -> true
            // The first branch already handled null, so !! cannot throw; an expiry of 1000 with a
            // later current time returns true.
            aristocratExpireTime != 0L -> aristocratExpireTime!! < now
            else -> false
        }
    }


    /**
     * A null tgUser yields false.
     */
    fun isTgUser(): Boolean = tgUser == true

    fun isNewcomer(): Boolean {
        // The comparison is case-sensitive and gives false when speechTag is null.
        return speechTag.equals("newcomer")
    }

    /**
     * "Upstart" in another case gives false.
     */
    fun isUpstart(): Boolean {
        return speechTag.equals("upstart")
    }
}
