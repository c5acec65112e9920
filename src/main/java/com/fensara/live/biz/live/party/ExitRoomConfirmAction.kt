/*
 * Runs when the user confirms leaving the party room. It logs the confirmation, then either hands
 * off to the caller's onExit callback or performs the default leave itself. The default path
 * records leave info, refreshes the live status, and then, in the fragment's lifecycle scope,
 * leaves the seat before emitting on exitFlow. The dialog is dismissed on both paths.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomStatusResp
import com.fensara.live.biz.live.UserRoomStatusInfo
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.popup.close_or_exit.ExitDialog
import kotlinx.coroutines.launch

/** 确认退出房间 */
internal class ExitRoomConfirmAction(
    private val onExit: (() -> Unit)?,
    private val fragment: PartyRoomFragment,
    private val dialog: ExitDialog,
) : () -> Unit {
    override fun invoke() {
        LiveLogHelper.getInstance().reportEvent(LiveLogType.ConfirmExitRoom)
        if (onExit != null) onExit.invoke()
        else {
            val r = LiveRoomStatusResp().apply {
                liveRoomInfo = fragment.liveRoomItem
                userRoomStatusInfo = UserRoomStatusInfo().apply {
                    liveRoomInfo = fragment.liveRoomItem
                    // Status is 1 when the current user holds a seat and 2 otherwise.
                    status = if (PartyRoomManager.isUserOnSeat(AccountModel.userId!!)) 1 else 2
                }
            }
            PartyRoomManager.updateLeaveInfo(r)
            PartyRoomManager.updateLiveStatus()
            fragment.lifecycleScope.launch {
                // A failed seat leave is swallowed by runCatching, so exitFlow still emits and the
                // exit goes ahead.
                runCatching { PartyRoomManager.leaveCurrentPartySeat() }
                fragment.exitFlow.emit(Unit)
            }
        }
        dialog.dismiss()
    }
}
