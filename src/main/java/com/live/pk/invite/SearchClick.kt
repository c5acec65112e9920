/*
 * Runs a search when the search action is clicked. With empty input it only toasts the
 * please_enter_the_id text. Otherwise it puts the view model's
 * keyword at the front of the search history and replaces searchResultFlow with a new paged flow
 * for the typed ID, cached in the view model scope. The log call at the end runs on both branches.
 */
package com.live.pk.invite

import androidx.compose.runtime.State
import com.fensara.live.utils.getString
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.cachedIn
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIdExtData
import com.fensara.live.biz.search.SearchHistoryBean
import com.fensara.live.utils.ToastUtils

class SearchClick(private val inputText: State<String>, private val viewModel: InvitePKViewModel) : Function0<Unit> {
    override fun invoke() {
        if (inputText.value.isEmpty()) {
            ToastUtils.show(getString("please_enter_the_id"))
        } else {
            // History comes from searchKeyword but the search uses inputText, so each one is
            // checked for emptiness on its own.
            if (viewModel.searchKeyword.value.isNotEmpty()) {
                // Newest keyword first, followed by the stored history, capped at the maximum size
                val newList = ArrayList<SearchHistoryBean>()
                newList.add(SearchHistoryBean(viewModel.searchKeyword.value, System.currentTimeMillis()))
                viewModel.searchHistory.value?.let { newList.addAll(it) }
                // take keeps the newest entries: with a cap of 10 and 10 stored, the oldest drops.
                // A keyword already stored is added again rather than moved.
                viewModel.searchHistory.value = newList.take(viewModel.maxHistorySize)
            }

            // The text is copied so the paging source factory, which can run again on later loads,
            // keeps this click's ID.
            val userId = inputText.value
            viewModel.searchResultFlow.value = Pager(config = viewModel.createPagingConfig()) {
                SearchPKHostPagingSource(userId)
            }.flow.cachedIn(viewModel.viewModelScope)
        }
        // Logs the signed-in account's ID, not the searched one.
        LiveLogHelper.getInstance().log(LiveLogType.BroadcasterPKSearchHost, UserIdExtData(AccountModel.instance.getUserId().toString()))
    }
}
