/*
 * Fills a lazy list with one row per currently known paged item. Each row is keyed through
 * InviteDetailViewKeyLambda and drawn by InviteDetailViewItemContent for the given tab.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems

class InviteDetailViewItems(
    private val list: LazyPagingItems<InviteItemBean>,
    private val inviteTab: InviteTab,
    private val fragment: InviteRewardFragment
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        // A fresh InviteDetailViewItemContent is built for every row, so no state carries over
        // between rows.
        p1.items(
            list.itemCount,
            key = InviteDetailViewKeyLambda(list)
        ) { index -> InviteDetailViewItemContent(list, inviteTab, fragment).invoke(this, index) }
    }
}
