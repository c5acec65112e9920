/*
 * Handles clicks on a gift-call confirmation dialog, the button being fixed by clickType. Type 0
 * only dismisses. Any other type starts a gift call through the shared GiftCallConnectManager
 * state, unless that state shows a call is already under way.
 */
package live.giftcall

import android.view.View
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.call.gift.SendGiftCallback
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.call.LiveGiftCallPopDialog
import com.fensara.live.utils.ToastUtils
import app.kit.UiHelpers

// clickType selects which button of the dialog this listener serves.
class LiveGiftCallConfirmListener(
    val dialog: LiveGiftCallPopDialog,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> dialog.dismiss()
            else -> {
                val roomInfo = dialog.roomItem
                // A non-zero callState means a call is already in progress, so the user gets a
                // busy toast and no request is sent.
                if (GiftCallConnectManager.callState != 0) {
                    UiHelpers.showStringToast(
                        "call_gift_error_user_busy",
                        "getString(StringKey.call_gift_error_user_busy)",
                        ToastUtils
                    )
                } else {
                    // Setting the state to 1 before sending means a second confirm click meets the
                    // busy branch instead of starting another request.
                    GiftCallConnectManager.callState = 1
                    // Give up waiting for the call after 30 seconds.
                    GiftCallConnectManager.mainHandler.postDelayed(GiftCallConnectManager.resetTask, 30000L)
                    // The broadcaster id and item code are passed as null when the room lacks
                    // broadcaster info or a call ticket.
                    LiveApiService.requestGiftCall(
                        roomInfo.broadcasterInfo?.userId,
                        roomInfo.callTicket?.itemCode,
                        roomInfo.channelId,
                        SendGiftCallback(roomInfo)
                    )
                }
                // The confirm event is logged and the dialog dismissed in both branches, including
                // when the user was busy.
                LiveLogHelper.getInstance().logEvent(LiveLogType.GiftCallPayDialogConfirm)
                dialog.dismiss()
            }
        }
    }
}
