/*
 * Handles the package gift response. It stores the raw package items as JSON under the package tab
 * key. It then wraps each item in a new GiftItemBean after updating its batch amounts and passes
 * the wrapped list to the optional callback.
 */
package com.fensara.live.biz.live.popup.giftpanel

import com.google.gson.Gson
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.bean.PackageGiftItemBean
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class PackageGiftListCallback(private val callback: LiveGiftModel.CallBack?) : Callback<BaseResponse<ArrayList<PackageGiftItemBean>>>() {
    override fun onSuccess(data: BaseResponse<ArrayList<PackageGiftItemBean>>?) {
        val resp: BaseResponse<*>? = data as BaseResponse<*>?
        if (resp?.data as ArrayList<*>? != null) {
            val result = resp?.data as ArrayList<PackageGiftItemBean>?
            result?.let { gifts ->
                SharedPreferenceUtil.putString3("live_gift_tab_package", Gson().toJson(gifts))
                callback?.onGiftsLoaded(gifts.map {
                    GiftItemBean()
                        .apply {
                            // The inner apply makes the package item the nearest receiver for
                            // updateBatchAmount.
                            it.apply {
                                updateBatchAmount()
                            }
                            packageGiftItemBean = it
                        }
                }.toMutableList())
            }
        }
    }

    override fun onError(t: Throwable) {}
}
