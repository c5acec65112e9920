/*
 * Holds one entry of the card list that CallCardManager sums by type.
 */
package com.fensara.live.biz.callcard

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CallCardBean(
    val name: String,
    val num: Int,
    val residueTimes: Int,
    val type: Int///10是通话卡
)
