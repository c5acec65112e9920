/*
 * Key provider for paged rows: it uses the loaded item's uid, or a new random UUID when the row is
 * unloaded or has no uid.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.paging.compose.LazyPagingItems
import java.util.UUID

class InviteDetailViewKeyLambda(private val list: LazyPagingItems<InviteItemBean>) : (Int) -> String {

    override fun invoke(p1: Int): String {
        return list[p1]?.id ?: UUID.randomUUID().toString()
    }
}
