/*
 * Data model for one VIP level row; levelDifferenceUI is optional and defaults to null.
 */
package com.fensara.live.biz.level

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class IblVipLevelItem(
    var gradeIcon: String,
    var level: String,
    var rechargedCoins: String,
    var levelDifferenceUI: LevelDifferenceUI? = null
)
