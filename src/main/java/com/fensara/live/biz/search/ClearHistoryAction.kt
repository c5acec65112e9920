/*
 * Empties the search history by giving the view model's searchHistory an empty list.
 */
package com.fensara.live.biz.search

/**
 * Clears the stored search history.
 */
class ClearHistoryAction(private val viewModel: UserSearchViewModel) : () -> Unit {
    override fun invoke() { viewModel.searchHistory.value = listOf() }
}
