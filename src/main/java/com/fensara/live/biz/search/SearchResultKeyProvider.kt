/*
 * Maps a list index to that result's uid, so list items keep their identity when the results
 * change.
 */
package com.fensara.live.biz.search

import androidx.compose.runtime.State

import com.fensara.live.dialogs.activity_banner.Result

/**
 * Supplies the user id of a search result as its list key.
 */
class SearchResultKeyProvider(private val searchResult: State<Result<List<UserSearchResultBean>>?>) {
    /**
     * Throws if the state holds no result or no data, or if i lies outside the data list.
     */
    operator fun invoke(i: Int): Any = searchResult.value!!.data!![i].uid
}
