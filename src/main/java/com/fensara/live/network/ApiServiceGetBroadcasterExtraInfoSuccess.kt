/*
 * Hands the BroadcasterExtraInfo response to the callback through deliver without inspecting it.
 */
package com.fensara.live.network

import com.fensara.live.biz.detail.BroadcasterExtraInfo

/**
 * 更多广播员信息。
 */
internal class ApiServiceGetBroadcasterExtraInfoSuccess(
    private val callback: Callback<BaseResponse<BroadcasterExtraInfo?>?>?
) : (BaseResponse<BroadcasterExtraInfo?>?) -> Unit {
    /**
     * Null responses reach deliver too, with the flag true.
     */
    override fun invoke(t: BaseResponse<BroadcasterExtraInfo?>?) {
        callback?.deliver(t, true)
    }
}
