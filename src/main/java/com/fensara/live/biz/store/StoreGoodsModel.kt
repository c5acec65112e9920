package com.fensara.live.biz.store

import com.fensara.live.biz.entity.StoreGoodsInfo
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

/**
 * The coin goods of the store, as last loaded from the server. codes also holds the VIP plan codes
 * of the strategy, so a Play product id can be told apart as coin goods or subscription.
 */
class StoreGoodsModel private constructor() {

    interface GetGoodsListCallback {
        fun onGoodsLoaded(goodsInfoList: List<StoreGoodsInfo>)
    }

    val goodsInfos = ArrayList<StoreGoodsInfo>()

    val codes: Set<String?>
        get() = goodsInfos.map { it.code }.toSet() +
            (StrategyManager.getInstance().strategy.vipInfos?.map { it.code } ?: emptyList())

    fun refreshGoods() = getGoodsList(null, null)

    /**
     * invitationId is the agent's invitation of a recharge link, or null for the plain store.
     * A failed request leaves the goods as they were and does not call back.
     */
    fun getGoodsList(invitationId: String?, callback: GetGoodsListCallback?) {
        ApiService.getSpecialOfferGoodsList(invitationId, object : Callback<BaseResponse<List<StoreGoodsInfo>>>() {
            override fun onSuccess(data: BaseResponse<List<StoreGoodsInfo>>?) {
                val goods = data?.data
                if (data == null || data.code != 0 || goods == null) {
                    return
                }
                goodsInfos.clear()
                goodsInfos.addAll(goods)
                callback?.onGoodsLoaded(goods)
            }
        })
    }

    companion object {
        private val instance = StoreGoodsModel()

        @JvmStatic
        fun getInstance(): StoreGoodsModel = instance
    }
}
