/*
 * Refresh action handed to broadcaster rows, reloading the paged list from its first page.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.paging.compose.LazyPagingItems

class InviteDetailViewAnchorRefreshLambda(private val list: LazyPagingItems<InviteItemBean>) : () -> Unit {
    override fun invoke() = list.refresh()
}
