/*
 * Routes a purchase by goods type. A CoinsGoods wrapping VipInfo opens the VIP dialog, and one
 * wrapping StoreGoodsInfo opens the payment dialog and logs the click. DiamondsGoods goes either
 * to TPPDialogActivity through a cached PurchaseItem or to PurchaseManager.launchPurchase. Every
 * branch needs App.getCurrentActivity() to be non-null and does nothing otherwise;
 * startPromotionPurchase enters startPurchase with fixed arguments.
 */
package com.fensara.live.biz.liv.recharge

import android.app.Activity
import android.content.Intent

import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.App
import com.fensara.live.biz.entity.StoreGoodsInfo
import com.fensara.live.biz.live.CoinsGoods
import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.store.pay.TppAtyHolder
import com.fensara.live.biz.store.pay.mvp.TPPDialogActivity
import com.fensara.live.biz.store.pay.provider.PurchaseItem
import com.fensara.live.biz.store.pay.provider.PurchaseItemCache
import com.fensara.live.biz.store.purchase.PurchaseLogManager
import com.fensara.live.biz.store.purchase.PurchaseManager
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.biz.vip.VipDialog
import com.fensara.live.biz.vip.VipInfo
import com.fensara.live.utils.AFEventUtil

/**
 * 钻石、金币、VIP等商品统一支付入口
 */
object RechargeManager {

    /**
     * Goods of any other type fall through every branch and nothing happens; liveSourceId reaches
     * only the diamonds path, as invitationId or as the launchPurchase argument.
     */
    fun startPurchase(goods: Any, alias: String, liveSourceId: String) {
        if (goods is CoinsGoods) {
            val coinsGoods = goods.goods
            if (coinsGoods is VipInfo) {
                val vipList = StrategyManager.getInstance().strategy.vipInfos
                // An empty vipInfos list shows no dialog, even when an activity is present.
                if (vipList.isNotEmpty()) {
                    val activity: Activity? = App.getCurrentActivity()
                    if (activity != null) {
                        VipDialog(activity, vipList, StrategyManager.getInstance().strategy.vipBanners).show()
                    }
                }
            } else if (coinsGoods is StoreGoodsInfo) {
                val storeGoods = coinsGoods
                val mContext = App.getCurrentActivity()
                if (mContext != null) {
                    TppAtyHolder.showPaymentDialog(mContext, storeGoods, "")

                    val params = HashMap<String, Any?>()
                    params["product_id"] = storeGoods.goodsId
                    params["product_price"] = storeGoods.price
                    params["product_origin_price"] = storeGoods.originalPrice
                    AFEventUtil.trackEvent(mContext, "click_pay", params)

                    // createEventLog runs before eventLog is filled in and reported.
                    val logManager = PurchaseLogManager.getInstance()
                    logManager.createEventLog()
                    logManager.eventLog.event = "click"
                    logManager.eventLog.ext = "click_" + storeGoods.code
                    logManager.reportEvent()
                }
            }
        } else if (goods is DiamondsGoods) {
            val diamondsGoods = goods
            val mContext = App.getCurrentActivity()
            if (mContext != null) {
                LiveLogHelper.getInstance().logEvent("start", null, diamondsGoods)
                // When thirdPartyPayEnabled is true, this block is skipped and the purchase goes
                // to launchPurchase below.
                if (!StrategyManager.getInstance().strategy.thirdPartyPayEnabled) {
                    val diamond: DiamondsGoods = diamondsGoods
                    val reloadPayChannel = diamond.reloadPayChannel == true
                    // Any one of these opens the third-party dialog: reloadPayChannel is true, the
                    // TPP_SWITCH preference is set, isOnlyGooglePay(true) is false, or tags equals
                    // "Exclusive". A null reloadPayChannel counts as false.
                    if (reloadPayChannel || SharedPreferenceUtil.getBoolean2(mContext, "SUGAR_Setting", "TPP_SWITCH", false)
                        || !TppAtyHolder.isOnlyGooglePay(true) || "Exclusive" == diamond.tags) {

                        // 存储支付ID
                        val purchaseItem = PurchaseItem()
                        purchaseItem.goodsId = diamond.goodsId
                        purchaseItem.code = diamond.code
                        purchaseItem.price = diamond.price
                        // Null prices and counts become 0.0 or 0 rather than staying null.
                        purchaseItem.originalPrice = diamond.originalPrice?.toDouble() ?: 0.0
                        purchaseItem.priceRupee = diamond.areaPrice?.toDouble() ?: 0.0
                        purchaseItem.originalPriceRupee = diamond.areaOriginalPrice?.toInt()?.toDouble() ?: 0.0
                        purchaseItem.localPaymentPriceRupee = diamond.areaLocalPaymentPrice?.toDouble() ?: 0.0
                        purchaseItem.isPromotion = diamond.isPromotion == true
                        purchaseItem.exchangeCoin = diamond.exchangeDiamond?.toInt() ?: 0
                        purchaseItem.extraCoin = diamond.extraDiamond?.toInt() ?: 0
                        purchaseItem.bonusEnabled = false
                        purchaseItem.extraCoinPercent = diamond.extraDiamondsPercent?.toInt() ?: 0
                        purchaseItem.thirdpartyCoinPercent = diamond.thirdpartyDiamondsPercent?.toInt() ?: 0
                        purchaseItem.invitationId = liveSourceId
                        purchaseItem.presentInCoin = true
                        purchaseItem.available = reloadPayChannel
                        // The item is stored under its hashCode string, and the same string is
                        // sent as the entityId extra; no field changes between the two hashCode()
                        // calls, so both give the same key.
                        PurchaseItemCache.getInstance().cache.put(purchaseItem.hashCode().toString(), purchaseItem)

                        mContext.apply {
                            startActivity(
                                Intent(this, TPPDialogActivity::class.java)
                                    .putExtra("entityId", purchaseItem.hashCode().toString())
                            )
                            try {
                                // A 0, 0 transition turns off the open animation; a failure here
                                // is only printed, after startActivity has already run.
                                overridePendingTransition(0, 0)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Returning here keeps the launchPurchase call below from starting a
                        // second payment.
                        return
                    }
                }
                // A null code is sent as an empty string.
                PurchaseManager.getInstance().launchPurchase(mContext, diamondsGoods.code ?: "", diamondsGoods.price, false, liveSourceId, true)
            }
        }
    }

    fun startPromotionPurchase(goods: Any) {
        // Promotion purchases carry no live source, so a diamonds item bought from here gets an
        // empty invitationId.
        startPurchase(goods, "diamonds_promotion", "")
    }
}
