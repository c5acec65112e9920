/*
 * Flips a seat's locked flag through PartyRoomManager for a suspending caller, and closes the
 * operation dialog only when the response is ok.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.strings.StringsHelper
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.biz.live.party.popup.PartySeatOperationDialog
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isResponseOk

/** 锁定 / 解锁座位 */
internal class PartySeatLockToggle(
    private val info: PartySeatInfo,
    private val dialog: PartySeatOperationDialog,
) {
    suspend fun toggleLock() {
        runCatching {
            PartyRoomManager.updatePartySeat(info.sequence, locked = !info.locked)
        }.onSuccess {
            // A non-ok response keeps the dialog open and toasts its msg, or an empty string when
            // msg is null.
            if (it.isResponseOk()) dialog.dismiss()
            else ToastUtils.showMessage(it.msg ?: "")
        }.onFailure {
            // generic error toast
            ToastUtils.show(StringsHelper.getString("error"))
        }
    }
}
