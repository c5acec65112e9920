/*
 * Stores a successful response for the user's activity gifts in GiftModel.userActivityGiftList;
 * errors are only logged.
 */
package com.fensara.live.biz.gift

import android.util.Log
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

/**
 * 用户活动礼物列表回调
 */
class UserActivityGiftListCallback(private val done: () -> Unit = {}) : Callback<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: Any?) {
        (data as BaseResponse<*>?)?.let { baseResp ->
            if (baseResp.code == 0 && baseResp.data != null) {
                // Assigns a new list rather than refilling the one cleared in
                // updateUserSupportGiftList, and applies no display filter.
                GiftModel.userActivityGiftList = ArrayList()
                GiftModel.userActivityGiftList?.addAll(
                    baseResp.data!! as List<GiftSend>

                )
            }
        }
        done()
    }

    override fun onError(t: Throwable) {
        Log.e("UserActivityGiftListCallback", "error ${t.message}")
        done()
    }
}
