/*
 * Passes the list size with luckyBagState to EVCzZv_2.yppz, then publishes only entries whose
 * luckyBagInfo is non-null.
 */
package com.fensara.live.biz.live.party

import com.google.android.exoplayer2.EVCzZv_2
import com.fensara.live.biz.lucky_bag.LuckyBagInfoResp

internal suspend fun PartyRoomFragment.updateLuckyBagState(list: List<LuckyBagInfoResp>) {
    patternViewModel?.luckyBagState?.let { EVCzZv_2.yppz(list.size, it) }

    dialogLazy.value.luckyBagList.value = list
        .filter { it.luckyBagInfo != null }
        .map { it.luckyBagInfo!! }
}
