/*
 * Hands the ChannelInfo response straight to onSuccess, unlike the handlers that use deliver.
 */
package com.fensara.live.network

import com.fensara.live.biz.store.pay.info.ChannelInfo

/**
 * Purchase channel list.
 */
internal class ApiServiceGetChannelListSuccess(
    private val callback: Callback<BaseResponse<ChannelInfo?>?>?
) : (BaseResponse<ChannelInfo?>?) -> Unit {
    /**
     * The response, even when null, is passed unchanged.
     */
    override fun invoke(t: BaseResponse<ChannelInfo?>?) {
        callback?.onSuccess(t)
    }
}
