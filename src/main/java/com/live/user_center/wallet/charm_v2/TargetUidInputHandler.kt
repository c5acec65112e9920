/*
 * Stores typed target-UID text in the shared view model only when it is all digits and at most 19
 * characters.
 */
package com.live.user_center.wallet.charm_v2

import android.text.TextUtils

internal class TargetUidInputHandler(private val fragment: CharmsTransferFragment) : Function1<String, Unit> {

    override fun invoke(value: String) {
        if (TextUtils.isDigitsOnly(value) && value.length <= 19) {
            fragment.viewModel.targetUid.value = value
        }
    }
}
