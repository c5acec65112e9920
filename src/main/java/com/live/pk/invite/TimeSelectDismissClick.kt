/*
 * Clears the view model's loading flag when invoked and touches nothing else.
 */
package com.live.pk.invite

class TimeSelectDismissClick(private val dialog: InvitePKDialog) : () -> Unit {
    override fun invoke() {
        dialog.viewModel.isLoading.value = false
    }
}
