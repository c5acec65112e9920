/*
 * Resets the view model's query to the empty string when invoked.
 */
package com.fensara.live.biz.search

/**
 * Clears the search query.
 */
class ClearQueryAction(private val viewModel: UserSearchViewModel) : () -> Unit {
    override fun invoke() { viewModel.setQuery("") }
}
