/*
 * Network callback that discards both the string response and any error.
 */
package com.fensara.live.biz.block.mvp

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class EmptyCallback() : Callback<BaseResponse<String>?>() {
    override fun onSuccess(result: BaseResponse<String>?) {}
    override fun onError(t: Throwable) {}
}
