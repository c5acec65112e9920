/*
 * Holds a gift's code, name, icon, price and animation data together with step, winNumber and
 * winPriceCount values.
 */
package com.fensara.live.biz.live.bean

import com.galderen.base.annotation.KeepNotProguard

/**
 * Unlike GiftInfo, every field here is val and type is an Int, so changed values need copy.
 */
@KeepNotProguard
data class LuckWin(
    val animation: String,
    val animationVideo: AnimationVideo,
    val category: String,
    val credit: Int,
    val defaultBatch: Int,
    val giftCode: String,
    val giftName: String,
    val icon: String,
    val price: Int,
    val step: Int,
    val type: Int,
    val winNumber: Int,
    val winPriceCount: Int
)
