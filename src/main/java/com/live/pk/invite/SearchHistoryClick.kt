/*
 * Click handler that copies a saved search history entry's text into the view model's search
 * keyword.
 */
package com.live.pk.invite

import com.fensara.live.biz.search.SearchHistoryBean

class SearchHistoryClick(private val viewModel:InvitePKViewModel,private val searchHistoryBean:SearchHistoryBean) :  () -> Unit {
    override fun invoke() {
        viewModel.searchKeyword.value = searchHistoryBean.contentStr
    }
}
