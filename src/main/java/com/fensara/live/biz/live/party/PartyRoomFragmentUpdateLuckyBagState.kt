/*
 * Sets luckyBagState to the list size, then publishes only entries whose
 * luckyBagInfo is non-null.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.lucky_bag.LuckyBagInfoResp

internal suspend fun PartyRoomFragment.updateLuckyBagState(list: List<LuckyBagInfoResp>) {
    patternViewModel?.luckyBagState?.value = list.size

    dialogLazy.value.luckyBagList.value = list
        .filter { it.luckyBagInfo != null }
        .map { it.luckyBagInfo!! }
}
