/*
 * Acts as a function over the LiveAdData list response and passes it unchanged to onSuccess;
 * nothing is called when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class PostLiveAdsListSuccessHandler(
    private val callback: Callback<BaseResponse<List<LiveAdData>>>?
) : (BaseResponse<List<LiveAdData>>) -> Unit {
    override fun invoke(response: BaseResponse<List<LiveAdData>>) { callback?.onSuccess(response) }
}
