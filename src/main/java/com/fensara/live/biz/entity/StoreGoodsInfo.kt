/*
 * Extends the base store item with discount, bonus-coin, promotion and recharge-cap fields, plus
 * checks used to compare items and test the cap. equal and equalExtra compare field by field, the
 * latter adding bonus coins; isNoRechargeTimes reads rechargeNum against capableRechargeNum.
 */
package com.fensara.live.biz.entity

import android.text.TextUtils

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
open class StoreGoodsInfo : BaseStoreGoods() {

    var discount = 0f

    /**
     * 赠送金币比例
     */
    var extraPercent = 0

    /**
     * 赠送金币数量
     */
    var extraCoin = 0

    var rechargeNum = 0

    var tags: String? = null

    var invitationId: String = ""

    /**
     * 是否是限时商品
     * */
    var isPromotion = false

    /**
     * 限时商品超时时间
     */
    var remainMilliseconds: Long? = null

    /**
     * 首充基础商品金额信息
     */
    var originalCode: String? = null
    var thirdpartyCoinPercent = 0
    var thirdpartyPercent = 0
    var extraCoinPercent = 0
    var surplusSecond: Long? = null
    var surplusMillisecond: Long? = null

    /**
     * 最大可充值多少次
     */
    var capableRechargeNum: Int? = null


    /**
     * TextUtils.equals treats two nulls as equal; recharge, timing, bonus and percent fields are
     * not compared.
     */
    fun equal(goodsInfo: StoreGoodsInfo) =
        TextUtils.equals(
            code,
            goodsInfo.code
        ) && discount == goodsInfo.discount && exchangeCoin == goodsInfo.exchangeCoin && TextUtils.equals(
            goodsId,
            goodsInfo.goodsId
        ) && TextUtils.equals(icon, goodsInfo.icon) && isPromotion == goodsInfo.isPromotion && price == goodsInfo.price && originalPrice == goodsInfo.originalPrice && priceRupee == goodsInfo.priceRupee && originalPriceRupee == goodsInfo.originalPriceRupee && localPaymentPriceRupee == goodsInfo.localPaymentPriceRupee && TextUtils.equals(
            tags,
            goodsInfo.tags
        )

    /**
     * Passes only when equal passes and both bonus fields match.
     */
    fun equalExtra(goodsInfo: StoreGoodsInfo) =
        equal(goodsInfo) && extraCoin == goodsInfo.extraCoin && extraCoinPercent == goodsInfo.extraCoinPercent


    fun isNoRechargeTimes(): Boolean {
        // True when no cap is set or the count equals it; cap 3 with 2 recharges gives false, 3
        // gives true.
        return capableRechargeNum == null || capableRechargeNum == rechargeNum
    }
}
