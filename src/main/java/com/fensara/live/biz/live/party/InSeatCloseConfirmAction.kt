/*
 * Confirms stepping off the seat. A supplied onConfirm callback takes over; otherwise the
 * fragment's scope leaves the seat and then emits on exitFlow, even if leaving failed. The dialog
 * is dismissed either way.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.live.party.popup.close_or_exit.CloseDialog
import kotlinx.coroutines.launch

/** 在麦状态下确认下麦 */
internal class InSeatCloseConfirmAction(
    private val onConfirm: (() -> Unit)?,
    private val fragment: PartyRoomFragment,
    private val dialog: CloseDialog,
) : () -> Unit {
    override fun invoke() {
        if (onConfirm != null) onConfirm.invoke()
        else fragment.lifecycleScope.launch {
            runCatching { PartyRoomManager.leaveCurrentPartySeat() }
            fragment.exitFlow.emit(Unit)
        }
        dialog.dismiss()
    }
}
