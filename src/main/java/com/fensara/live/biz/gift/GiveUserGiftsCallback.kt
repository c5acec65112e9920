/*
 * Handles a gift-send result: success is logged to stats with code "0", and errors become a toast.
 */
package com.fensara.live.biz.gift

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers

class GiveUserGiftsCallback : Callback<Any>() {
    override fun onSuccess(data: Any?) {
        (data as BaseResponse<*>?)?.let {
            GiftModel.logGiftResponse("send", "${it.code}", "0")
        }

    }

    override fun onError(t: Throwable) {
        // Posts the toast to the Android main thread, whichever thread reports the error.
        AndroidSchedulers.mainThread().scheduleDirect { ToastUtil.error(t) }
    }
}
