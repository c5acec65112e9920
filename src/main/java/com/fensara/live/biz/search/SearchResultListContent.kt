/*
 * Builds the lazy list section for search results. Only when the latest result code is Successful
 * does it emit one item per result, keyed by uid and rendered through SearchResultItemContent.
 */
package com.fensara.live.biz.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode

/**
 * Adds the search results to the list once the search succeeded.
 */
class SearchResultListContent(private val searchResult: State<Result<List<UserSearchResultBean>>?>, private val activity: UserSearchActivity) {
    operator fun invoke(lazyListScope: LazyListScope) {
        // A null result or any other code adds no items, so the list stays empty instead of
        // failing on missing data.
        if (searchResult.value?.code == ResultCode.Successful) {
            val itemContent = SearchResultItemContent(activity, searchResult)
            // Count, keys and item bodies all read searchResult.value; for example, three results
            // give indices 0 to 2.
            lazyListScope.items(searchResult.value!!.data!!.size, SearchResultKeyProvider(searchResult)::invoke) { i -> itemContent(this, i) }
        }
    }
}
