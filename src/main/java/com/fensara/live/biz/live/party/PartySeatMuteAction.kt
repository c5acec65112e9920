/*
 * Toggles mute on the seat at info.sequence through PartyRoomManager.updateSeat, and closes the
 * dialog when the response is successful. Otherwise it shows the response msg as a toast.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.strings.StringsHelper
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.biz.live.party.popup.PartySeatOperationDialog
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccessful

internal class PartySeatMuteAction(
    private val info: PartySeatInfo,
    private val dialog: PartySeatOperationDialog
) {
    suspend operator fun invoke() {
        val result = runCatching {
            // The new value comes from info as it was when this action was built: mute true sends
            // false, and mute false sends true.
            PartyRoomManager.updateSeat(info.sequence, mute = !info.mute)
        }
        result.onSuccess {
            if (it.isSuccessful()) {
                dialog.dismiss()
            } else {
                ToastUtils.show(it.msg ?: "")
            }
        }
        result.onFailure {
            ToastUtils.show(StringsHelper.getString("error"))
        }
    }
}
