/*
 * Works as a (Throwable) -> Unit function that forwards the throwable to the pay-channel
 * callback's onError, or does nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.store.pay.info.ChannelInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetDiamondsPayChannelFailure(private val callback: Callback<BaseResponse<ChannelInfo>>?) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback?.onError(it)
    }

}
