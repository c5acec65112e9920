package com.fensara.live.biz.live

import com.fensara.live.biz.liv.recharge.GoodsStrategyModel

/**监听goods消息事件*/
class ObserveEventGoodsHandler(private val activity: LiveRoomActivity) : (String?) -> Unit {
    /**
     * A null or empty id, or an id not found in the list, passes null to setPromotionInfo.
     */
    override fun invoke(goodsId: String?) {
        var goods: DiamondsGoods? = null
        if (!goodsId.isNullOrEmpty()) {
            goods =
                GoodsStrategyModel.getGoodsList(true)
                    .firstOrNull { it.goodsId == goodsId }
        }
        activity.patternViewModel?.setPromotionInfo(goods)
    }
}
