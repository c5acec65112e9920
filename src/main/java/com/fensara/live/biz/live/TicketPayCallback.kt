/*
 * Handles a ticket payment result. Both paths first set the activity's payState back to 0. On
 * success it either starts the stream layer, if it has not started, or calls setMuted(true) on the
 * user stream view model. It then logs a success event and shows a toast. On failure it logs the
 * code and message, then opens recharge on an auth error or else shows a toast.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.MsgEventLog
import com.fensara.live.biz.live.logger.EvlaRelEvent
import com.fensara.live.biz.live.stream.viewmodel.UserLiveStreamLayerViewModel
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isAuthError
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.ToastUtils

class TicketPayCallback(
    val activity: LiveRoomActivity,
    val isFeeDialog: Boolean,
    val roomId: Long?
) : Callback<Any?>() {
    override fun onSuccess(result: Any?) {
        result as BaseResponse<*>?
        activity.payState = 0
        if (result.isSuccess()) {
            //付费成功放开声音播放
            // The player's setMuted(true) turns its audio and video on, as startPlayback uses it.
            if (!activity.streamStarted) {
                activity.startStreamLayer(true)
            } else {
                (activity.streamViewModel as? UserLiveStreamLayerViewModel)?.setMuted(true)
            }
            // The success event depends on which dialog made the payment, the fee dialog or the
            // switch dialog; both carry the room id.
            if (isFeeDialog) {
                LiveLogHelper.getInstance().log(
                    LiveLogType.LiveTicketFeeDialogPaySuccess,
                    EvlaRelEvent(roomId?.toString())
                )
            } else {
                LiveLogHelper.getInstance().log(
                    LiveLogType.LiveTicketSwitchDialogPaySuccess,
                    EvlaRelEvent(roomId?.toString())
                )
            }
            ToastUtils.showToast(StringsHelper.getString("pay_success"))
        } else {
            LiveLogHelper.getInstance().log(
                LiveLogType.LiveTicketPayFailed,
                MsgEventLog("pay failed:${result?.code} msg : ${result?.msg}")
            )
            if (result.isAuthError()) {
                // An auth error opens the recharge page for the ticket instead of showing a toast.
                LiveRoomActivity.openRechargeForTicket(activity)
            } else {
                // The server message wins; the pay_failed string is used only when msg is null.
                ToastUtils.showToast(result?.msg ?: StringsHelper.getString("pay_failed"))
            }
        }
    }

    override fun onError(t: Throwable) {
        // A thrown error only resets payState and logs; no toast is shown.
        activity.payState = 0
        LiveLogHelper.getInstance().log(
            LiveLogType.LiveTicketPayFailed,
            MsgEventLog("pay failed:${t.message}")
        )
    }

}
