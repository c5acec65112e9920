/*
 * Empties the view model's search history list when invoked.
 */
package com.live.pk.invite

internal class HistoryClearAction(private val viewModel: InvitePKViewModel): () -> Unit {
    override fun invoke() {
        viewModel.searchHistory.value = emptyList()
    }
}
