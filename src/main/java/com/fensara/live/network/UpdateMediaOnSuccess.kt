/*
 * Passes a response holding a list of UpdateMediaResult to the callback's deliver with true; a
 * null callback ignores it.
 */
package com.fensara.live.network

import com.fensara.live.biz.registration.UpdateMediaResult

internal class UpdateMediaOnSuccess(private val callback: Callback<BaseResponse<List<UpdateMediaResult>>>?) : (BaseResponse<List<UpdateMediaResult>>) -> Unit {
    override fun invoke(response: BaseResponse<List<UpdateMediaResult>>) {
        callback?.deliver(response, true)
    }
}
