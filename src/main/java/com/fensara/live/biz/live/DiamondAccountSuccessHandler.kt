/*
 * Wraps an optional callback as a handler for the DiamondAccount response, forwarding it to
 * onSuccess unless the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class DiamondAccountSuccessHandler(
    private val callback: Callback<BaseResponse<DiamondAccount>>?
) : Function1<BaseResponse<DiamondAccount>, Unit> {
    override operator fun invoke(response: BaseResponse<DiamondAccount>) {
        callback?.onSuccess(response)
    }
}
