/*
 * Passes a received Throwable to the callback awaiting ChannelInfo.
 */
package com.fensara.live.network

import com.fensara.live.biz.store.pay.info.ChannelInfo

/**
 * Purchase channel list.
 */
internal class ApiServiceGetChannelListError(
        private val callback: Callback<BaseResponse<ChannelInfo?>?>?
) : (Throwable) -> Unit {
    /**
     * Nothing is reported if the callback is null.
     */
    override fun invoke(t: Throwable) {
        callback?.onError(t)
    }
}
