/*
 * Describes one ranked person; avatar and nickname can be replaced after construction.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CPRankUser(
    val userId: String?,
    var avatar: String?,
    var nickname: String?,
    val gender: Int?,
) {
    // Not part of the constructor, so it is left out of equals, hashCode and toString
    var mysteryManSetting: MysteryManSetting? = null
        /**
         * Only code inside this class can assign it; others can only read it.
         */
        private set
}
