/*
 * Handles a send-barrage response. On success it lowers the matching barrage item's remaining
 * count and, when status is 0, shows the sent message locally. Code 1300002 opens the recharge
 * dialog and hides the keyboard, and any other failure shows the error.
 */
package com.fensara.live.biz.live.party

import com.blankj.utilcode.util.KeyboardUtils
import com.fensara.live.biz.live.SendBarrageResp
import com.fensara.live.biz.live.barrage.BarrageManager
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.network.BaseResponse
import com.fensara.live.utils.isSuccessful
import com.fensara.live.utils.showError

/**
 * 发送弹幕结果回调
 */
internal fun PartyRoomFragment.onSendBarrageResult(it: BaseResponse<SendBarrageResp>) {
            if (it.isSuccessful) {
                patternView?.binding?.inputToolBar?.apply {
                    val type = it.data?.type
                    // Only the first item whose message type equals the response type is
                    // decremented; if none matches, nothing changes.
                    barrageItems?.find { item ->
                        item.messageType == type
                    }?.apply {
                        // The count is clamped at zero. For example, a null quantity becomes 0,
                        // minus 1 gives -1, and 0 is stored.
                        quantity = ((quantity ?: 0L) - 1).let { count -> if (count < 0) 0L else count }
                        updateBarrageHint()
                    }
                }
                if (it.data?.status == 0) {
                    // 本地推送已发送的弹幕
                    BarrageManager.instance.sendLocalMessage(
                        it.data?.channelId,
                        it.data?.text,
                        it.data?.clientIdentifier,
                        it.data?.type
                    )
                }
            } else if (it.code == 1300002) {
                RechargeDialogHolder.showRechargeDialog(requireContext(), true, null, null)
                patternView?.binding?.inputToolBar?.binding?.input?.let { KeyboardUtils.hideSoftInput(it) }
            } else {
                it.showError()
            }
        }
