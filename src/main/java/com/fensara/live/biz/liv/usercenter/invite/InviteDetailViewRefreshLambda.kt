/*
 * Refresh action that reloads the given paged invite list from its first page.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.paging.compose.LazyPagingItems

class InviteDetailViewRefreshLambda(private val list: LazyPagingItems<InviteItemBean>) : () -> Unit {
    override fun invoke() = list.refresh()

}
