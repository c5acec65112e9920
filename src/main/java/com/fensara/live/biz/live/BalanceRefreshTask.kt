/*
 * Runnable that branches on mode: 0 caches the payload as a UserInfo, while any other value clears
 * the handler's scheduled flag and then refreshes pay channels, goods and promotion info.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.live.promotion.MingLivePromotionManager

/**
 * 按 mode 执行的任务：0 缓存用户信息；其他值重置余额处理状态并刷新商品与推广信息
 */
class BalanceRefreshTask(@JvmField val payload: Any, @JvmField val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0 requires a UserInfo payload, or this cast throws ClassCastException.
                RCManager.cacheUserInfo(payload as UserInfo)
            }
            else -> {
                (payload as DiamondBalanceHandler).scheduled = false
                GoodsStrategyModel.updateDiamondsPayChannel()
                GoodsStrategyModel.getGoodsList()
                MingLivePromotionManager.refreshPromotionExtraInfo()
            }
        }
    }
}
