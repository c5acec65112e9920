/*
 * Ticks once per second for totalMillis, advancing every shared countdown item and removing
 * expired ones from GoodsStrategyModel.
 */
package com.fensara.live.biz.liv.recharge

import android.os.CountDownTimer

class StartCountdownTimer(private val totalMillis: Long) : CountDownTimer(totalMillis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // This is elapsed time, not remaining time: with totalMillis 8000, the tick at 7000 ms
        // left posts 1000, and onFinish posts the full 8000.
        val lessTime = totalMillis - millisUntilFinished
        PromotionGoodsCountdown.lessTimeLiveData.postValue(lessTime)

        PromotionGoodsCountdown.countdownGoods.forEach {
            // Each tick reports a fixed 1000 ms, not the measured interval.
            it.onCountdown(1000)
        }

        val finishedGoods = PromotionGoodsCountdown.countdownGoods.filter {
            return@filter it.lessTime <= 0
        }
        if (finishedGoods.isEmpty()) {
            return
        }

        finishedGoods.forEach {
            GoodsStrategyModel.goodsList.firstOrNull { g -> g.goodsId == it.uniqueId }?.let { g ->
                GoodsStrategyModel.goodsList.remove(g)
                GoodsStrategyModel.goodsLiveData.postValue(GoodsStrategyModel.goodsList)
                GoodsStrategyModel.refreshGoodsList()
            }
        }
    }

    override fun onFinish() {
        PromotionGoodsCountdown.lessTimeLiveData.postValue(totalMillis)
    }

}
