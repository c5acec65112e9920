/*
 * Hands the GetShareLinkResp response as-is to onSuccess when invoked; when the callback is null
 * the response is not passed on.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class PostShareRoomSuccessHandler(
    private val callback: Callback<BaseResponse<GetShareLinkResp>>?
) : (BaseResponse<GetShareLinkResp>) -> Unit {
    override fun invoke(response: BaseResponse<GetShareLinkResp>) { callback?.onSuccess(response) }
}
