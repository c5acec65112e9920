/*
 * Publishes a fetched lucky-bag list. The raw size becomes the count, and only entries with
 * non-null luckyBagInfo reach the list view model, so 3 entries with one null give a count of 3
 * and a list of 2.
 */
package com.live.addition

import com.fensara.live.biz.lucky_bag.LuckyBagInfoResp
import com.fensara.live.biz.lucky_bag.LuckyBagListViewModel

suspend fun updateLuckyBagList(fragment: AnchorLiveAdditionFragment, luckBagList: List<LuckyBagInfoResp>) {
        fragment.additionViewModel.luckyBagCount.value =
                luckBagList.size
        (fragment.luckyBagListViewModel.value as LuckyBagListViewModel).luckyBagList.value =
                luckBagList.filter { it.luckyBagInfo != null }.map { it.luckyBagInfo!! }
    }
