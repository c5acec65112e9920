/*
 * Watches the PK status and dismisses the fragment's invite-PK dialog while it is showing.
 */
package com.live.addition

import com.live.pk.PKStatus
import com.fensara.live.utils.isDialogShowing
import kotlinx.coroutines.flow.FlowCollector

internal class InvitePKStatusCollector(
    private val fragment: AnchorLiveAdditionFragment
) : FlowCollector<PKStatus> {

    override suspend fun emit(value: PKStatus) {
        // Close the invite dialog once a PK is in progress
        if (value == PKStatus.END || value == PKStatus.NO_START) return
        if (fragment.invitePKDialog?.isDialogShowing() == true) {
            fragment.invitePKDialog?.dismiss()
        }
    }
}
