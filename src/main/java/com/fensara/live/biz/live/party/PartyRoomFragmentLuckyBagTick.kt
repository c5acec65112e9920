/*
 * Runs one lucky bag tick, polling and counting down only while the room enables lucky bags and no
 * ending is shown.
 */
package com.fensara.live.biz.live.party


internal suspend fun PartyRoomFragment.onLuckyBagTick(it: Long) {
    if (!endingShown && roomItem?.enableLuckyBag == true) {
        // Refreshes on ticks divisible by refreshInterval, for example 0, 10 and 20 when it is 10.
        if (it % luckyBagViewModel.refreshInterval == 0L) {
            roomItem?.channelId?.let { channelId -> luckyBagViewModel.loadLuckyBagList(channelId) }
        }

        dialogLazy.value.luckyBagList.value.forEach { luckyBagCountdownModel ->
            if (luckyBagCountdownModel.countdown.value >= 0) {
                val countdown = luckyBagCountdownModel.countdown
                countdown.value = countdown.value - 1
            }
        }
    } else {
        patternViewModel?.luckyBagState?.value = 0
    }
}
