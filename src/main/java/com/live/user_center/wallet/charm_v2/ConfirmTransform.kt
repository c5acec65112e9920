/*
 * Runs the view model's pre-check with the current target UID and amount, then hides the dialog
 * once it returns.
 */
package com.live.user_center.wallet.charm_v2

private object ConfirmTransform {
    internal suspend fun CharmsTransferFragment.confirmTransform() {
        getViewModel().transformPreCheck(
            targetUid = getViewModel().targetUid.value,
            charms = getViewModel().amountText.value
        )
        dialogVisible = false
    }
}
