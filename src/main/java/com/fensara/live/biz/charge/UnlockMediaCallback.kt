/*
 * Handles the server reply to a media unlock: a failure code with a message is toasted and logged,
 * and a true data flag logs success, refetches coins, shows a toast and calls back the caller.
 */
package com.fensara.live.biz.charge

import android.text.TextUtils
import com.fensara.live.biz.account.coin.CoinModel
import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaUpload
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

internal class UnlockMediaCallback(private val mediaType: String?, private val mediaId: String?, private val price: Int, private val back: ChargeController.ChargeCallBack?) : Callback<BaseResponse<Boolean?>?>() {
    override fun onSuccess(data: BaseResponse<Boolean?>?) {
        if (data == null) {
            return
        }
        // A non-zero code does not return, so the outcome below still depends only on the data
        // flag.
        if (data.code != 0) {
            // A failure without msg is silent, with no toast and no failure event.
            if (data.msg != null) {
                ToastUtils.show(data.msg)
                if ("photo" == mediaType) {
                    MediaUpload.logFeeMediaEvent("fee_pic_unlock_failed", price.toString(), mediaId!!, if (TextUtils.isEmpty(data.msg)) "" else data.msg)
                } else if ("video" == mediaType) {
                    MediaUpload.logFeeMediaEvent("fee_video_unlock_failed", price.toString(), mediaId!!, if (TextUtils.isEmpty(data.msg)) "" else data.msg)
                }
            }
        }
        // data must be non-null for every reply that reaches this point, failure codes included.
        if (data.data!!) {
            if ("photo" == mediaType) {
                MediaUpload.logFeeMediaEvent("fee_pic_unlock_success", price.toString(), mediaId!!, "")
            } else if ("video" == mediaType) {
                MediaUpload.logFeeMediaEvent("fee_video_unlock_success", price.toString(), mediaId!!, "")
            }
            // Refetches the coin balance, then toasts and notifies the caller; back may be null.
            CoinModel.getInstance().fetchCoins()
            ToastUtils.show(StringsHelper.get("unlock_media"))
            back?.onChargeSuccess()
        }
    }

    /**
     * Request errors produce no toast, event or callback.
     */
    override fun onError(t: Throwable) {}
}
