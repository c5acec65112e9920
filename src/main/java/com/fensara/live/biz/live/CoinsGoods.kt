/*
 * Models one purchasable coin package: area and display prices, bonus coin and diamond amounts,
 * and an untyped goods payload. It also takes part in the promotion countdown through
 * CountdownGoods, which reads the remaining milliseconds and the goodsId, and each onCountdown
 * tick lowers that remaining time.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.entity.StoreGoodsInfo
import com.fensara.live.biz.liv.recharge.PromotionGoodsCountdown

@KeepNotProguard
data class CoinsGoods(
    var areaCurrency: String? = null,
    var areaCurrencySymbol: String? = null,
    var areaLocalPaymentPrice: String? = null,
    var areaOriginalPrice: String? = null,
    var areaPrice: String? = null,
    var extraDiamond: Int? = null,
    var goodsId: String? = null,
    var decorators: List<DecoratorItem>? = null,
    var goods: Any? = null,
    var exchangeAmount: Int? = null,
    var surplusMillisecond: Long? = null,
    var displayPrice: String? = null,
    var displayOriginalPrice: String? = null,
    var code: String? = null,
    var price: Double? = null,
    var originalPrice: Double? = null,
    var extraCoinPercent: Int? = null,
    var thirdpartyCoinPercent: Int? = null,
    var discount: Float? = null,
    var exchangeCoin: Int? = null,
    var extraCoin: Int? = null,
    var discountText: String? = null,
    var originalPriceText: String? = null,
    var priceText: String? = null,
    var promotionEndTime: Long? = null
) : PromotionGoodsCountdown.CountdownGoods {

    /**
     * A null surplusMillisecond reads as 0 remaining.
     */
    override val lessTime: Long
        get() = surplusMillisecond ?: 0

    override val uniqueId: String?
        get() = goodsId

    /**
     * True only when goods is a StoreGoodsInfo whose isPromotion is true; a null or differently
     * typed goods gives false.
     */
    fun isCountdownEnable(): Boolean {
        return (goods as? StoreGoodsInfo)?.isPromotion == true
    }

    /**
     * A null value counts as 0, so nothing stops it going below zero: 5000 with tick 1000 becomes
     * 4000, while null with tick 1000 becomes -1000.
     */
    override fun onCountdown(tick: Long) {
        surplusMillisecond = (surplusMillisecond ?: 0L) - tick
    }
}
