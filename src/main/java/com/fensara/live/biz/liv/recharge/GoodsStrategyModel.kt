/*
 * Holds shared state for diamond goods and payment channels and keeps the goods list fresh.
 * getGoodsList fetches goods from LiveApiService and rebuilds goodsList only when items or
 * promotion end times differ. A rebuild marks the goods with the highest extra-diamond rate and
 * starts the promotion countdown; after each fetch the list is published through goodsLiveData and
 * the fetch is scheduled again on the main looper ten minutes later. The pay-channel methods store
 * fetched channels in the strategy or in payChannel. promotionStateRelay schedules or cancels a
 * timer on the main handler whenever a state is pushed.
 */
package com.fensara.live.biz.liv.recharge

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.store.pay.info.ChannelInfo
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.localizeDecoratorNames
import io.reactivex.internal.functions.Functions
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

object GoodsStrategyModel {

    /**
     * BehaviorRelay replays its latest state to new subscribers; the init block below subscribes
     * to it.
     */
    val promotionStateRelay = BehaviorRelay.create<Boolean>()
    var selectedGoods: DiamondsGoods? = null
    var payChannel: ChannelInfo? = null
    /**
     * Refreshes change this list in place; the same instance is returned by getGoodsList and
     * posted to goodsLiveData.
     */
    val goodsList = mutableListOf<DiamondsGoods>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Runs refreshGoodsList and is posted ten minutes after each fetch finishes, which makes the
     * refresh repeat.
     */
    private val refreshRunnable = Runnable {
        refreshGoodsList()
    }
    private val promotionRunnable = Runnable {
    
    }

    val goodsLiveData = MutableLiveData<List<DiamondsGoods>>()

    init {
        promotionStateRelay.subscribe({ running ->
            val isRunning = running as Boolean
            // Each pushed state first cancels the pending timer, so only the latest true schedules
            // a run 1,800,000 ms (30 minutes) later, while false just cancels.
            mainHandler.removeCallbacks(promotionRunnable)
            if (isRunning) {
                mainHandler.postDelayed(promotionRunnable, 30 * 60 * 1000L)
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }

    /**
     * Returns the cached list at once when useDefault is set and the list is not empty. Otherwise,
     * when refresh is true, it starts an async fetch and returns the current list, which the
     * callback fills later. With both flags false it returns the cache without fetching.
     */
    fun getGoodsList(useDefault: Boolean = false, refresh: Boolean = true): List<DiamondsGoods> {
        var isChange = false
        if (useDefault) {
            if (goodsList.isNotEmpty()) {
                return goodsList
            }
        }
        if (refresh) {
            LiveApiService.getDiamondsGoods(object : Callback<BaseResponse<ArrayList<DiamondsGoods>>>() {
                override fun onSuccess(response: BaseResponse<ArrayList<DiamondsGoods>>?) {
                    if (response != null && response.code == 0) {
                        val data: ArrayList<DiamondsGoods> = response.data ?: arrayListOf()
                        // A change in size forces a rebuild; with equal sizes each old item is
                        // checked against the new data.
                        val sizeChange = data.size != goodsList.size
                        if (!sizeChange) {
                            goodsList.forEach { goods ->
                                val newGood = data.find { it.goodsId == goods.goodsId }
                                if (newGood == null) {
                                    isChange = true
                                    // return@forEach only moves on to the next item, so the loop
                                    // still visits every one.
                                    return@forEach
                                }
                                if (goods.isPromotion == true) {
                                    // End times are compared rather than remaining times: an old
                                    // end of 100,000 against a new now-plus-surplus of 115,000
                                    // differs by 15,000 ms, which is over the 10-second slack, so
                                    // the list is rebuilt.
                                    val newTime = System.currentTimeMillis() + (newGood.surplusMillisecond ?: 0L)
                                    val oldTime = goods.promotionEndTime ?: 0L
                                    val diff = abs(oldTime - newTime)
                                    if (diff > 10 * 1000) {
                                        isChange = true
                                        return@forEach
                                    }
                                }
                            }
                        } else {
                            isChange = true
                        }

                        if (isChange) {
                            if (data.size > 1) {
                                // Promoted goods come first; for a nullable Boolean the descending
                                // order is true, then false, then null.
                                data.sortByDescending { it.isPromotion }
                            }
                            goodsList.clear()
                            goodsList.addAll(data)
                            var extraRateMax = 0
                            var extraRateIndex = -1
                            // calculateDiscount also sets discountText, decorator names and
                            // promotionEndTime on each item. The strict comparison keeps the first
                            // item on ties, and all-zero rates leave no item marked.
                            goodsList.forEachIndexed { index, goods ->
                                val extraRate = calculateDiscount(goods)
                                if (extraRateMax < extraRate) {
                                    extraRateMax = extraRate
                                    extraRateIndex = index
                                }
                            }
                            if (extraRateIndex >= 0) {
                                goodsList.getOrNull(extraRateIndex)?.isMaxExtraRate = true
                            }

                            val promotion = ArrayList<PromotionGoodsCountdown.CountdownGoods>()
                            // The promoted goods are passed to the countdown as CountdownGoods, so
                            // DiamondsGoods is used through that type.
                            promotion += goodsList.filter { it.isPromotion == true }
                            PromotionGoodsCountdown.start(promotion)
                        }
                    }
                    // The list is posted and the refresh rescheduled even when the code is not 0
                    // or nothing changed, so observers get the list after every fetch.
                    goodsLiveData.postValue(goodsList)
                    mainHandler.removeCallbacks(refreshRunnable)
                    mainHandler.postDelayed(refreshRunnable, 10 * 60 * 1000)
                }

                override fun onError(t: Throwable) {
                    goodsLiveData.postValue(goodsList)
                    mainHandler.removeCallbacks(refreshRunnable)
                    mainHandler.postDelayed(refreshRunnable, 10 * 60 * 1000)
                }
            })
            // Cancels any pending auto-refresh while this request is in flight; the callbacks post
            // it again 600,000 ms (ten minutes) later.
            mainHandler.removeCallbacks(refreshRunnable)
        }
        return goodsList
    }

    fun refreshGoodsList() = getGoodsList(false, true)

    /** type's bits pick the lists: 1 the coin goods' channels (the strategy's channelInfo), 2 the diamond goods' channels. */
    fun refreshPayChannel(type: Int) {
        // Each bit starts its own request, so type 3 fetches both lists and type 0 fetches none.
        if (type and 1 != 0) ApiService.getChannelList(object : Callback<BaseResponse<ChannelInfo?>?>() {
            override fun onSuccess(response: BaseResponse<ChannelInfo?>?) {
                // Only a successful response replaces the strategy's channelInfo; a failure keeps
                // the old value.
                if (isSuccess(response)) StrategyManager.getInstance().strategy.channelInfo = response?.data
            }
        })
        if (type and 2 != 0) updateDiamondsPayChannel()
    }

    /**
     * Stores the channel in payChannel only on success, but forwards every response and error to
     * callback, so callers see failures too.
     */
    fun updateDiamondsPayChannel(method: String? = null, callback: Callback<BaseResponse<ChannelInfo>>? = null) {
        LiveApiService.getDiamondsPayChannel(method, object: Callback<BaseResponse<ChannelInfo>>() {
            override fun onSuccess(response: BaseResponse<ChannelInfo>?) {
                if (isSuccess(response)) {
                    payChannel = response?.data
                }
                callback?.onSuccess(response)
            }

            override fun onError(t: Throwable) {
                callback?.onError(t)
            }
        })
    }

    fun calculateDiscount(goods: DiamondsGoods): Int {
        var percent = 0
        val exchangeDiamond = goods.exchangeDiamond ?: 0
        val extraDiamond = goods.extraDiamond ?: 0
        if (exchangeDiamond > 0 && extraDiamond > 0) {
            // Divides to two decimals rounded down, then scales to a whole percent: 333 extra on
            // 1000 exchanged gives 0.33, so 33 and "33%". Missing or zero values give 0 and leave
            // discountText untouched.
            val extraRate = BigDecimal(extraDiamond).divide(BigDecimal(exchangeDiamond), 2, RoundingMode.DOWN).multiply(BigDecimal(100))
            percent = extraRate.toInt()
            goods.discountText = "$percent%"
        }
        localizeDecoratorNames(goods.decorators)
        if (goods.isPromotion == true) {
            // Fixes the absolute end time from the remaining milliseconds, and getGoodsList
            // compares against this value on the next fetch.
            goods.promotionEndTime = System.currentTimeMillis() + (goods.surplusMillisecond ?: 0L)
        }

        return percent
    }
}
