/*
 * Publishes the received-gift list from the response to giftList without checking the response
 * status. A missing response or missing data sets null.
 */
package com.fensara.live.biz.live.detail.v2

import com.fensara.live.biz.live.LiveGiftReceived
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GiftListCallback(
    private val viewModel: DetailV2ViewModel
) : Callback<BaseResponse<ArrayList<LiveGiftReceived>>>() {
    override fun onSuccess(result: BaseResponse<ArrayList<LiveGiftReceived>>?) {
        viewModel.giftList.value = result?.data as ArrayList<LiveGiftReceived>?
    }
}
