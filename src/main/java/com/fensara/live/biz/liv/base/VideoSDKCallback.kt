/*
 * Network callback that ignores errors and, on success, treats the result as a BaseResponse and
 * checks for code 0 with non-null data.
 */
package com.fensara.live.biz.liv.base

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class VideoSDKCallback : Callback<Any?>() {
    override fun onError(throwable: Throwable) {
    }

    override fun onSuccess(result: Any?) {
        // A non-null result of another type makes this cast throw ClassCastException.
        val httpResult = result as BaseResponse<*>?
        if (httpResult != null && httpResult.code == 0) {
            if (httpResult.data != null) {
                httpResult.data.toString()
            }
        }
    }

}
