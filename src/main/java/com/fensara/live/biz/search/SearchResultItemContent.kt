/*
 * Composable item body that looks up the result at index i in the current state and passes it to
 * the activity's renderResultItem.
 */
package com.fensara.live.biz.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.fensara.live.dialogs.activity_banner.Result

/**
 * Renders the search result at the given index.
 */
class SearchResultItemContent(private val activity: UserSearchActivity, private val searchResult: State<Result<List<UserSearchResultBean>>?>) {
    /**
     * Like the key provider, this assumes the state still holds non-null data that contains index
     * i.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) { activity.SearchResultItemView(searchResult.value!!.data!![i]) }
}
