/*
 * Handles the response to sending a call gift: a non-empty channel string starts a new call
 * attempt in GiftCallConnectManager, while failures end it and show a toast.
 */
package com.fensara.live.biz.live.call.gift

import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isAuthError
import com.fensara.live.utils.isSuccess

class SendGiftCallback(val item: SearchLiveRoomItem) : Callback<BaseResponse<String>?>() {

    /**
     * Network errors end the call with -2 and show a generic error toast.
     */
    override fun onError(t: Throwable) {
        GiftCallConnectManager.finishCall(-2)
        GiftCallConnectManager.callState = 0
        ToastUtils.show(StringsHelper.getString("error"))
    }

    override fun onSuccess(response: BaseResponse<String>?) {
        val channel = response?.data
        if (response.isSuccess && !channel.isNullOrEmpty()) {
            GiftCallConnectManager.apply {
                // Starts state 2 with cleared flags and a first status check after 1.5 s; later
                // checks use the 3 s interval.
                callState = 2
                currentRoom = item
                channelName = channel
                retryCount = 0
                notified.set(false)
                callFinished.set(false)
                animationEnded.set(false)
                infoReady.set(false)
                mainHandler.postDelayed(callStatusTask, 1500L)
                //花钻石，刷新账户数量
                DiamondsModel.updateDiamondAccount()
            }
        } else {
            // Auth errors end with -1 and no toast. Other failures end with -2, and code 2600001
            // picks the anchor-busy message.
            if (response.isAuthError()) {
                GiftCallConnectManager.finishCall(-1)
            } else {
                val anchorBusy = response?.code == 2600001

                GiftCallConnectManager.finishCall(-2)
                ToastUtils.show(
                    if (anchorBusy) StringsHelper.getString("call_gift_error_anchor_busy")
                    else StringsHelper.getString("error")
                )
            }
            GiftCallConnectManager.callState = 0
        }
    }
}
