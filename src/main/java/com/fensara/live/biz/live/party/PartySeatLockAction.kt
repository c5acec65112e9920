/*
 * Asks PartyRoomManager.updateSeat to set playWithMyself on the seat at info.sequence, and closes
 * the dialog when the response is successful. Otherwise it shows the response msg as a toast, or
 * an empty string when msg is null.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.strings.StringsHelper
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.biz.live.party.popup.PartySeatOperationDialog
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccessful

internal class PartySeatLockAction(
    private val info: PartySeatInfo,
    private val dialog: PartySeatOperationDialog
) {
    suspend operator fun invoke(): Unit {
        val result = runCatching {
            PartyRoomManager.updateSeat(info.sequence, playWithMyself = true)
        }
        result.onSuccess {
            if (it.isSuccessful()) {
                dialog.dismiss()
            } else {
                ToastUtils.show(it.msg ?: "")
            }
        }
        // Exceptions thrown by updateSeat are caught by runCatching and end up here.
        result.onFailure {
            ToastUtils.show(StringsHelper.getString("error"))
        }
    }
}
