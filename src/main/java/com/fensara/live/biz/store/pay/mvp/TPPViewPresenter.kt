/*
 * Resolves the payment channels for a purchase item and hands them to the view through
 * setChannels. Coin-priced items use GoodsStrategyModel, and other items use the StrategyManager
 * strategy. In both cases a cached ChannelInfo is used when there is one; otherwise it is
 * requested from the server. A reply reaches the view only when it is non-null, has code 0 and
 * carries data. Every other outcome, including a thrown error, is logged under channel_pop and
 * leaves the view unchanged.
 */
package com.fensara.live.biz.store.pay.mvp

import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.store.pay.info.ChannelInfo
import com.fensara.live.biz.store.pay.provider.PurchaseItem
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

/**
 * presenter that loads the payment channels for the TPP dialog
 */
class TPPViewPresenter(var view: Contract.View, var item: PurchaseItem, var activity: TPPDialogActivity) : Contract.Presenter {
    override fun loadChannels() {
        if (item.presentInCoin) {
            //钻石付费查询渠道
            val model = GoodsStrategyModel
            val cacheChannel = model.payChannel
            // The cached diamonds channel is reused only when the item is not available, so an
            // available item always goes to the server even when a cache exists.
            if (!item.available && cacheChannel != null) {
                view.setChannels(cacheChannel)
                return
            }
            model.updateDiamondsPayChannel(item.goodsId, object : Callback<BaseResponse<ChannelInfo>>() {
                override fun onError(t: Throwable) {
                    val log = LiveLogHelper.getInstance()
                    val msg = "throwable : ${t.message}"
                    log.logEvent("channel_pop", null, msg)
                }

                override fun onSuccess(data: BaseResponse<ChannelInfo>?) {
                    // A null data is a null response and is logged as a failure.
                    val response = data
                    if (response == null || response.code != 0 || response.data == null) {
                        val log = LiveLogHelper.getInstance()
                        var msg = "diamonds channel result : "
                        if (response != null) {
                            // Example: code 3 with msg "x" logs "diamonds channel result : 3
                            // ，msg:x", while a null response logs only the prefix.
                            msg = "$msg${response.code} ，msg:${response.msg}"
                        }
                        log.logEvent("channel_pop", null, msg)

                        return
                    }

                    view.setChannels(response.data as ChannelInfo)
                }
            })
        } else {
            // Unlike the coin branch, this cache is used whenever it is non-null, whatever the
            // item's availability.
            val channelInfo = StrategyManager.getInstance().strategy.channelInfo
            if (channelInfo != null) {
                view.setChannels(channelInfo)
                return
            }

            ApiService.fetchChannels(object : Callback<Any>() {
                override fun onError(t: Throwable) {
                    val log = LiveLogHelper.getInstance()
                    val msg = "throwable : ${t.message}"
                    log.logEvent("channel_pop", null, msg)
                }

                override fun onSuccess(data: Any?) {
                    // The callback is typed Any, so the reply is cast to a nullable BaseResponse,
                    // and a null reply passes the cast and fails the check below.
                    val response = data as BaseResponse<ChannelInfo>?
                    if (response == null || response.code != 0 || response.data == null) {
                        val log = LiveLogHelper.getInstance()
                        var msg = "channel result : "
                        if (response != null) {
                            msg = "$msg${response.code} ，msg:${response.msg}"
                        }
                        log.logEvent("channel_pop", null, msg)

                        return
                    }

                    view.setChannels(response.data as ChannelInfo)
                }
            })
        }
    }
}
