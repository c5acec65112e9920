/*
 * Handles a gift-list response for one tab. It stores the list as JSON under a key built from the
 * tab code and indexes each gift by its code in LiveGiftModel.giftItemMap. It then hands the list
 * to the optional callback; gifts without a code are cached and delivered but not indexed.
 */
package com.fensara.live.biz.live.popup.giftpanel

import com.google.gson.Gson
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GiftListCallback(
    private val tabCode: String?,
    private val callback: LiveGiftModel.CallBack?
) : Callback<BaseResponse<ArrayList<GiftItemBean>>>() {
    override fun onSuccess(data: BaseResponse<ArrayList<GiftItemBean>>?) {
        val resp: BaseResponse<*>? = data as BaseResponse<*>?
        if (resp?.data as ArrayList<*>? != null) {
            val result = resp?.data as ArrayList<GiftItemBean>?
            result?.let {
                // A null tabCode still builds a key, because Kotlin string concatenation prints
                // the text "null".
                SharedPreferenceUtil.putString3("live_gift_tab_" + tabCode, Gson().toJson(it))
                it.forEach { bean ->
                    bean.giftCode?.let { giftCode ->
                        LiveGiftModel.giftItemMap[giftCode] = bean
                    }
                }
                callback?.onGiftsLoaded(it)
            }
        }
    }

    override fun onError(t: Throwable) {}
}
