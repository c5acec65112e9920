/*
 * Requests a join to the chosen party seat when invoked from the seat operation dialog. The
 * request runs in the fragment's lifecycle scope and passes the seat sequence and the
 * broadcaster's userId. An ok response logs a ClickPartyUpMic event and closes the dialog, a
 * non-ok response toasts its message, and a thrown error takes the failure branch.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.strings.StringsHelper
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.biz.live.party.popup.PartySeatOperationDialog
import com.fensara.live.biz.live.logger.FromUserIdEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isResponseOk
import kotlinx.coroutines.launch

/** 上麦到指定座位 */
internal class PartySeatJoinAction(
    private val fragment: PartyRoomFragment,
    private val info: PartySeatInfo,
    private val dialog: PartySeatOperationDialog,
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            runCatching {
                PartyRoomManager.joinPartySeat(
                    info.sequence, true,
                    userId = fragment.liveRoomItem?.broadcasterInfo?.userId
                )
            }.onSuccess {
                if (it.isResponseOk()) {
                    // Logged only after an ok response, with the local user as sender and the
                    // broadcaster as receiver; buttonType is sent as "1".
                    LiveLogHelper.getInstance().reportWithData(
                        LiveLogType.ClickPartyUpMic, FromUserIdEventData(
                            AccountModel.userId.toString(),
                            fragment.liveRoomItem?.broadcasterInfo?.userId,
                            type = "1"
                        )
                    )
                    dialog.dismiss()
                } else ToastUtils.showMessage(it.msg ?: "")
            }.onFailure {
                // generic error toast
                ToastUtils.show(StringsHelper.getString("error"))
            }
        }
    }
}
