/*
 * Holds one purchasable diamond goods item's prices, bonus diamonds and promotion data, and joins
 * promotion countdowns through the CountdownGoods contract. The countdown reads remaining time and
 * identity from surplusMillisecond and goodsId, and each onCountdown call lowers
 * surplusMillisecond, shortening what lessTime then reports.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.liv.recharge.PromotionGoodsCountdown

@KeepNotProguard
data class DiamondsGoods  (
    var areaCurrency: String? = null,
    var areaLocalPaymentPrice: Double? = null,
    var areaOriginalPrice: Int? = null,
    var areaPrice: Double? = null,
    var extraDiamond: Int? = null,
    var goodsId: String? = null,
    var originalPrice: Double? = null,
    var decorators: List<DecoratorItem>? = null,
    var discount: Float? = null,
    var icon: String? = null,
    var name: String? = null,
    var price: Double = 0.0,
    var surplusMillisecond: Long? = null,
    var type: Int? = null,
    var isPromotion: Boolean? = null,
    var exchangeDiamond:Int? = null,
    var originalExchangeDiamond : String ?=null,
    var displayOriginalPrice:String? = null,
    var displayPrice:String ? = null,
    var code:String ? = null,
    var extraDiamondsPercent:Int ? = null,
    var thirdpartyDiamondsPercent:Int? = null,
    var tags:String?=null,
    var reloadPayChannel:Boolean?=null,
    /**
     * 折扣文本
     */
    var discountText:String?=null,
    /**
     * 赠送的钻石是否是最高比例
     */
    var isMaxExtraRate:Boolean = false,
    /**
     * 促销活动结束时间戳
     */
    var promotionEndTime:Long?=null
) : PromotionGoodsCountdown.CountdownGoods{

    /**
     * A null surplusMillisecond reads as zero remaining time.
     */
    override val lessTime: Long
        get() = surplusMillisecond ?: 0

    override val uniqueId: String?
        get() = goodsId

    /**
     * A null isPromotion counts as false.
     */
    val isCountdownEnable: Boolean
        get() = isPromotion == true

    /**
     * Subtracts the given time from the stored value, e.g. 5000 minus 1000 leaves 4000; a null
     * start counts as 0, so it gives -1000.
     */
    override fun onCountdown(lessTime: Long) {
        val surplusMillisecond = this.surplusMillisecond
        this.surplusMillisecond = (surplusMillisecond ?: 0L) - lessTime
    }
}
