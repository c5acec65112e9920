/*
 * Writes the search history to shared preferences as JSON under the view model's history key,
 * wrapped in SearchHistoryBeans and capped at pageSize entries.
 */
package com.fensara.live.biz.search

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.utils.SharedPreferenceUtil

internal class SearchHistorySaver(private val activity: UserSearchActivity) :
    (List<SearchHistoryBean>) -> Unit {

    override fun invoke(history: List<SearchHistoryBean>) {
        SharedPreferenceUtil.putString(
            activity.viewModel.searchHistoryKey, GsonHolder.gson.toJson(SearchHistoryBeans().apply {
                data = history.take(activity.viewModel.pageSize).toMutableList()
            })
        )
    }
}
