package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

/**
 * 当前可用金币
 */
@KeepNotProguard
data class UserCoins(var availableCoins: Int?) {
}
