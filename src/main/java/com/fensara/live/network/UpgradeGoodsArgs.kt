/*
 * Holds one nullable pay channel string, empty by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class UpgradeGoodsArgs(
    var payChannel: String? = ""
)
