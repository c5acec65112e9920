/*
 * Called with a tick count threadLong. While the room enables lucky bags, it fetches the list
 * every refreshInterval ticks and decrements each bag's countdown; otherwise it sets the bag count
 * to zero.
 */
package com.live.addition

import com.fensara.live.biz.lucky_bag.LuckyBagListViewModel

suspend fun tickLuckyBag(fragment: AnchorLiveAdditionFragment, threadLong: Long) {
        val enableLuckyBag = fragment.liveRoomViewModel.roomInfo.value?.data?.enableLuckyBag == true
        if (enableLuckyBag) {
            val luckyBagListViewModel = fragment.luckyBagListViewModel.value as LuckyBagListViewModel
            // With refreshInterval 5, ticks 0, 5 and 10 trigger a fetch, and other ticks only
            // count down.
            if (threadLong % fragment.luckyBagSendViewModel.refreshInterval == 0L) {
                // 两次刷新时间间隔, 请求礼物红包接口
                fragment.liveRoomViewModel.roomInfo.value?.data?.channelId?.let {
                    fragment.luckyBagSendViewModel.fetchLuckyBagList(it)
                }
            }
            // 把所有红包的倒计时减一
            luckyBagListViewModel.luckyBagList.value.forEach {
                // Countdowns stop at zero instead of going negative.
                if (it.countdown.value > 0) {
                    it.countdown.value = it.countdown.value - 1
                }
            }
        } else {
            // 当前房间不支持红包  直接把数量设为0
            fragment.additionViewModel.luckyBagCount.value = 0
        }
    }
