/*
 * Runs the view model's pre-check with the current target UID and amount, then hides the dialog
 * once it returns.
 */
package com.live.user_center.wallet.charm_v2

internal object ConfirmTransform {
    internal suspend fun CharmsTransferFragment.confirmTransform() {
        viewModel.transformPreCheck(
            uid = viewModel.targetUid.value,
            amount = viewModel.amountText.value
        )
        dialogVisible = false
    }
}
