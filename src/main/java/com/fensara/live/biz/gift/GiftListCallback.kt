/*
 * Turns a successful gift-list response into GiftModel.giftList, keeping only gifts that have a
 * display mapping; errors are only logged.
 */
package com.fensara.live.biz.gift

import android.util.Log
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GiftListCallback(private val done: () -> Unit = {}) : Callback<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: Any?) {
        (data as BaseResponse<*>?)?.let { baseResp ->
            if (baseResp.code == 0 && baseResp.data != null) {
                val tmpList = baseResp.data!! as List<GiftSend>
                val giftList: MutableList<GiftSend> = mutableListOf<GiftSend>()
                // If the display map is null, the loop is skipped and giftList becomes empty, not
                // null.
                if (GiftModel.giftDisplayMap != null) {
                    for (send in tmpList) {
                        if (GiftModel.giftDisplayMap!!.containsKey(send.code)) {
                            giftList.add(send)
                        } else {
                          Log.e("GiftSend", "Filtered out gift ${send.code}")
                        }
                    }
                }
                // Replaced only when code is 0 and data is non-null; otherwise the previous list
                // stays.
                GiftModel.giftList = giftList
            }
        }
        done()
    }

    override fun onError(t: Throwable) {
       Log.e("GiftListCallback", "error ${t.message}")
        done()
    }
}
