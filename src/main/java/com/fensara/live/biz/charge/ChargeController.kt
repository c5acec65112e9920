/*
 * Singleton that gates paid photo and video unlocks on the coin balance: it logs the attempt,
 * sends short balances to a recharge dialog and otherwise passes the request to
 * UnlockMediaCallback.
 */
package com.fensara.live.biz.charge

import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaUpload
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.network.ApiService
import java.util.ArrayList

class ChargeController private constructor() {

    @JvmField
    var items = ArrayList<Any>()

    fun chargeForMedia(uid: String?, auth: String?, price: Int, mediaType: String?, back: ChargeCallBack?) {
        // auth must be non-null for photo and video, as it is forced into the event.
        if ("photo" == mediaType) {
            MediaUpload.logFeeMediaEvent("fee_pic_unlock", price.toString(), auth!!, "")
        } else if ("video" == mediaType) {
            MediaUpload.logFeeMediaEvent("fee_video_unlock", price.toString(), auth!!, "")
        }
        // E.g. balance 40 and price 50 opens recharge, if an activity is current, and sends
        // nothing.
        if (AccountModel.coinBalance() < price) {
            val activity = App.currentActivity()
            activity?.let { RechargeDialogHolder.show2(it, false, "click_home") }
            return
        }
        ApiService.unlockMedia(uid, auth, UnlockMediaCallback(mediaType, auth, price, back))
    }

    interface ChargeCallBack {
        fun onChargeSuccess()
    }

    companion object {
        @JvmStatic
        val instance: ChargeController
            get() = Holder.INSTANCE
    }

    private object Holder {
        val INSTANCE = ChargeController()
    }
}
