/*
 * Pairs a goods id with a gift value, both nullable, read-only strings.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PromotionExtraInfo(val goodsId: String?, val giftValue: String?)
