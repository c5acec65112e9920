/*
 * Stores a successful activity gift response as a new GiftModel.activityShowGiftList; failures are
 * logged and leave the old list.
 */
package com.fensara.live.biz.gift

import android.util.Log
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

//活动礼物
class ActivityShowGiftListCallback : Callback<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: Any?) {
        (data as BaseResponse<*>?)?.let { baseResp ->
            if (baseResp.code == 0 && baseResp.data != null) {
                // A fresh list replaces the old one, so no earlier entries survive; unlike
                // giftList, it is not filtered.
                GiftModel.activityShowGiftList = ArrayList()
                GiftModel.activityShowGiftList?.addAll(
                    baseResp.data!! as List<GiftSend>
                )
            }
        }
    }

    override fun onError(t: Throwable) {
        Log.e("ActivityShowGiftListCallback", "error ${t.message}")
    }
}
