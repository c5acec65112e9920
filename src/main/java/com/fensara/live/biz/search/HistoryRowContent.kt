/*
 * Composes the history row by handing each entry of the observed history list to the activity's
 * renderHistoryItem, together with the same view model.
 */
package com.fensara.live.biz.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Renders one item per search history entry.
 */
class HistoryRowContent(private val history: State<List<SearchHistoryBean>>, private val activity: UserSearchActivity, private val viewModel: UserSearchViewModel) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Reading history.value here makes the row recompose when a new history list arrives, and
        // an empty list renders no items.
        history.value?.forEach { searchHistoryBean ->
            activity.ItemView(searchHistoryBean, viewModel)
        }
    }
}
