/*
 * Copies the entry's contentStr into the view model's query, skipping the digit and length check
 * that typed input goes through.
 */
package com.fensara.live.biz.search

/**
 * Puts the clicked history entry into the search query.
 */
class SearchHistoryClickAction(private val viewModel: UserSearchViewModel, private val searchHistoryBean: SearchHistoryBean) : () -> Unit {
    override fun invoke() { viewModel.setQuery(searchHistoryBean.contentStr) }
}
