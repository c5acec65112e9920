/*
 * Passes the Throwable to onError of a callback typed for a list of LiveAdData; the error is
 * dropped when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class PostLiveAdsListErrorHandler(
    private val callback: Callback<BaseResponse<List<LiveAdData>>>?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { callback?.onError(e) }
}
