/*
 * Error callback that hides the fragment's dialog and ignores the exception itself.
 */
package com.live.user_center.wallet.charm_v2

internal class DismissOnError(
    private val fragment: CharmsTransferFragment
) : kotlin.Function1<Exception, Unit> {

    override fun invoke(exception: Exception) {
        fragment.dialogVisible = false
    }
}
