/*
 * Reports the result of using items: success and failure counts, channel, combo id and luck wins.
 */
package com.fensara.live.biz.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PackageUseResultInfo(
    val channelId: String,
    val comboId: String,
    val failAmount: Int,
    val luckWinList: List<LuckWin>,
    val successAmount: Int
)
