/*
 * Works as a function over the ChannelInfo response that passes it unchanged to
 * callback.onSuccess; the safe call means invoking it with a null callback does nothing.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.store.pay.info.ChannelInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetDiamondsPayChannelSuccess(private val callback: Callback<BaseResponse<ChannelInfo>>?) :
    (BaseResponse<ChannelInfo>) -> Unit {
    override fun invoke(resp: BaseResponse<ChannelInfo>) {
        callback?.onSuccess(resp)
    }

}
