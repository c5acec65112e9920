/*
 * Keeps the shared list of countdown goods and the single timer that drives them. start replaces
 * both, and StartCountdownTimer reads countdownGoods and posts to lessTimeLiveData on each tick.
 */
package com.fensara.live.biz.liv.recharge

import androidx.lifecycle.MutableLiveData

/**
 * 限时特价商品倒计时
 *
 * 每秒+1000毫秒
 */
object PromotionGoodsCountdown {
    /**
     * 倒计时商品
     */
    interface CountdownGoods {
        /**
         * 全局商品唯一ID
         */
        val uniqueId: String?

        /**
         * 剩余时间
         */
        val lessTime: Long

        /**
         * 倒计时回调
         *
         * @param lessTime 本次经过的毫秒数
         */
        fun onCountdown(lessTime: Long)
    }

    /**
     * 倒计时商品列表
     *
     */
    val countdownGoods: ArrayList<CountdownGoods> = ArrayList()

    /**
     * 倒计时计时器
     *
     */
    var countdownTimer: StartCountdownTimer? = null

    /**
     * 当前倒计时时间
     *
     */
    val lessTimeLiveData = MutableLiveData<Long>()

    /**
     * 以新的商品列表重新开始倒计时, 计时长度取最长的剩余时间
     */
    fun start(goods: List<CountdownGoods>) {
        countdownTimer?.cancel()
        countdownGoods.clear()
        countdownGoods.addAll(goods)
        // The timer runs as long as the longest remaining time; for example, lessTime values of
        // 3000 and 8000 give an 8000 ms run. An empty list, or all values at or below zero, starts
        // no timer.
        val totalMillis = goods.maxOfOrNull { it.lessTime } ?: 0L
        if (totalMillis <= 0) {
            return
        }
        countdownTimer = StartCountdownTimer(totalMillis).apply { start() }
    }
}
