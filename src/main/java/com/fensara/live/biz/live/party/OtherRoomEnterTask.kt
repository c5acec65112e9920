/*
 * Moves from the current party room to targetRoom. The in-seat check runs first and the exit check
 * second; if neither takes over, the switch happens at once. The switch records the owner's room
 * status, then leaves the seat, emits on exitRoomFlow and opens the new room, in that order.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomStatusResp
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.UserRoomStatusInfo
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 进入另一个直播间：依次检查两个确认弹窗，都不需要弹出时直接退房并打开新房间。
 */
internal class OtherRoomEnterTask(
    private val fragment: PartyRoomFragment,
    private val targetRoom: SearchLiveRoomItem,
    private val scene: String
) {
    private val exitFlow get() = fragment.exitRoomFlow

    fun run() {
        val doExitAndEnter = {
            if (fragment.roomItem?.isRoomOwner == true) {
                // Owners record the room status first, with status 1 when on a seat and 2
                // otherwise.
                PartyRoomManager.updateLeaveInfo(LiveRoomStatusResp().apply {
                    liveRoomInfo = fragment.roomItem
                    userRoomStatusInfo = UserRoomStatusInfo().apply {
                        liveRoomInfo = fragment.roomItem
                        status =
                            if (PartyRoomManager.isUserOnSeat(AccountModel.userId!!)) {
                                1
                            } else {
                                2
                            }
                    }
                })
                PartyRoomManager.updateLiveStatus()
            }
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                // Because of runCatching, a failed seat leave still lets the exit signal and the
                // room opening go ahead.
                runCatching { PartyRoomManager.leaveCurrentPartySeat() }
                exitFlow.emit(Unit)
                OpenLiveRoomUtil.openRoom(targetRoom, scene)
            }
        }
        val afterEquity = {
            if (!fragment.checkAndShowInSeat(false) { doExitAndEnter() }) {
                if (!fragment.checkAndShowExit { doExitAndEnter() }) {
                    doExitAndEnter()
                }
            }
        }
        afterEquity()
    }
}
