/*
 * Adds the paged invite users to a lazy list as one keyed item per slot, each drawn by a shared
 * InvitePKItemContent.
 */
package com.live.pk.invite

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.live.pk.InvitePKItemBean

internal class InvitePKListContent(
    private val itemList: LazyPagingItems<InvitePKItemBean>,
    private val dialog: InvitePKDialog
) {
    fun LazyListScope.Content() {
        val inviteItems = InvitePKItemContent(itemList, dialog)
        // Keys come from uuid, so rows keep their state when items shift.
        items(itemList.itemCount, itemList.itemKey(UuidSelector)) {
            with(inviteItems) {
                Content(it)
            }
        }
    }
}
