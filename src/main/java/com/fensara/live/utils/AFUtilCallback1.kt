/*
 * Network callback whose success handler only casts the result to BaseResponse<String>? and whose
 * error handler does nothing.
 */
package com.fensara.live.utils

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class AFUtilCallback1 : Callback<Any?>() {
    
    override fun onError(t: Throwable) {
    
    }
    
    override fun onSuccess(o: Any?) {
        val result = o as BaseResponse<String>?
    }
}
