/*
 * Draws the invite row for one index of the paged list.
 */
package com.live.pk.invite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.live.pk.InvitePKItemBean

internal class InvitePKItemContent(
    private val itemList: LazyPagingItems<InvitePKItemBean>,
    private val dialog: InvitePKDialog
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Reading by index lets paging load nearby pages, and null placeholder slots draw nothing.
        itemList[index]?.also {
            dialog.InvitePKItem(it)
        }
    }
}
