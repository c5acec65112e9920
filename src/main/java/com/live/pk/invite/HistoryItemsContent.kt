/*
 * Draws one history entry per saved search inside a row, each through the dialog's ItemView
 * with the shared view model.
 */
package com.live.pk.invite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.fensara.live.biz.search.SearchHistoryBean

internal class HistoryItemsContent(
    private val history: State<List<SearchHistoryBean>?>,
    private val dialog: InvitePKDialog,
    private val viewModel: InvitePKViewModel
) {
    @Composable
    fun RowScope.Content(){
        // A null history value draws nothing, just like an empty list.
        history.value?.forEach {
            dialog.ItemView(it, viewModel)
        }
    }
}
