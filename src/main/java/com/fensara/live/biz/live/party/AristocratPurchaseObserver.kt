/*
 * Shows a congratulation dialog for an aristocrat purchase and dismisses it after four seconds.
 * Clicking a user in the dialog forwards the call to the fragment's onUserClick, with -1 as the
 * second argument.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.live.PurchaseAristocratMsg
import com.fensara.live.biz.live.aristocrat.dialog.AristocratCongratulationDialog
import com.fensara.live.utils.showDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AristocratPurchaseObserver(private val partyFragment: PartyRoomFragment) : (PurchaseAristocratMsg) -> Unit {
    override fun invoke(msg: PurchaseAristocratMsg) {
        val congratulationDialog = AristocratCongratulationDialog()
        congratulationDialog.purchaseMsg = msg
        congratulationDialog.onUserClick = { user ->
            partyFragment.onUserClick(user.userId, -1, user)
        }
        congratulationDialog.showDialog(partyFragment.childFragmentManager, "aristocrat_congratulation")
        // The timer runs in the fragment's lifecycleScope, so if the fragment is destroyed first,
        // the coroutine is cancelled and the dismiss never runs.
        partyFragment.lifecycleScope.launch {
            delay(4_000)
            // dismissAllowingStateLoss does not throw when the fragment's state has already been
            // saved.
            congratulationDialog.dismissAllowingStateLoss()
        }
    }
}
