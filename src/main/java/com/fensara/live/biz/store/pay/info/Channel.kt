/*
 * Describes one payment channel: its icon, title, pay channel name, jump type, coin ratios and
 * recommend text. Only itemType and recommendReason can be changed after creation.
 */
package com.fensara.live.biz.store.pay.info

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class Channel(
    val iconUrl: String,
    var itemType: Int,
    var recommendReason: String,
    val jumpType: Int,
    val payChannel: String,
    val presentCoinRatio: Int,
    val promotionPresentCoinRatio: Int,
    val title: String,
    val presentRatio: Int,
    val promotionPresentRatio: Int,
)
