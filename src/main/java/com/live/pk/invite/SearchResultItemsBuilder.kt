/*
 * Adds one lazy-list row for each search result counted in searchResult, and the dialog draws each
 * row from the paged results and that row's index.
 */
package com.live.pk.invite

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import com.live.pk.InvitePKItemBean

class SearchResultItemsBuilder(
    private val searchResult: LazyPagingItems<InvitePKItemBean>,
    private val dialog: InvitePKDialog
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        listScope.items(searchResult.itemCount) { index ->
            with(SearchResultItemContent(searchResult, dialog)) { invoke(index) }
        }
    }
}
