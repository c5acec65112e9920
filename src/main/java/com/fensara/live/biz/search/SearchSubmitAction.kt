/*
 * Handles a search submit. Empty input only shows a toast. Otherwise the current query goes to the
 * front of the stored history, and a user lookup runs in the view model's scope.
 */
package com.fensara.live.biz.search

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope

import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

import kotlinx.coroutines.launch

internal class SearchSubmitAction(
    private val inputText: State<String>, private val viewModel: UserSearchViewModel
) : () -> Unit {

    override fun invoke() {
        if (inputText.value.isEmpty()) {
            ToastUtils.show(StringsHelper.getString("please_enter_the_id"))
        } else {
            if (viewModel.query.value.isNotEmpty()) {
                val tempHistory: MutableList<SearchHistoryBean> = mutableListOf(
                    SearchHistoryBean(
                        viewModel.query.value, System.currentTimeMillis()
                    )
                )
                viewModel.searchHistory.value?.let { tempHistory.addAll(it) }
                // Older entries follow the new one, so the history stays newest first and is cut
                // to pageSize items.
                viewModel.searchHistory.value = tempHistory.take(viewModel.pageSize)
            }

            // Copied before launch, so the lookup uses the text as it was when the user submitted.
            val userId = inputText.value
            viewModel.viewModelScope.launch {
                viewModel.fetchUserInfo(userId)
            }
        }
    }
}
