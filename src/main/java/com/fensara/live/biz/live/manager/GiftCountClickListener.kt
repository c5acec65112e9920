/*
 * Click listener for the gift-count buttons. Its position picks a count option, which is first
 * logged through logBatchSwitch with the manager's current gift and then applied with
 * selectCountButton. Positions 0, 1 and 2 map to options 1, 2 and 3; any other position, including
 * a negative one, maps to option 4.
 */
package com.fensara.live.biz.live.manager

import android.view.View

/**
 * 设置数量监听
 */
class GiftCountClickListener (
    val giftManager: LiveRoomGiftSendManager,
    val position:Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 上报赠送数量
        when (position) {
            0 -> {
                giftManager.logBatchSwitch(giftManager.gift, 1)
                giftManager.selectCountButton(1)
            }
            1 -> {
                giftManager.logBatchSwitch(giftManager.gift, 2)
                giftManager.selectCountButton(2)
            }
            2 -> {
                giftManager.logBatchSwitch(giftManager.gift, 3)
                giftManager.selectCountButton(3)
            }
            else -> {
                giftManager.logBatchSwitch(giftManager.gift, 4)
                giftManager.selectCountButton(4)
            }
        }
    }
}
