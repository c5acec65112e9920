/*
 * Renders one search-result row in a lazy list by fetching the paged item at the given index and
 * passing it to the dialog's item composable.
 */
package com.live.pk.invite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.live.pk.InvitePKItemBean

class SearchResultItemContent(
    private val searchResult: LazyPagingItems<InvitePKItemBean>,
    private val dialog: InvitePKDialog,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val bean = searchResult[index]
        bean?.let {
            dialog.InvitePKItem(it)
        }
    }
}
