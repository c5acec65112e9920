package com.fensara.live.network

import com.galderen.base.FLog
import com.fensara.live.utils.isSuccess

internal inline fun <T> BaseResponse<T>.handleResponse(function: (T?) -> Unit, onError: () -> Unit) {
    if (isSuccess) {
        function(data)
    } else {
        FLog.logError("http_error", toString())
        onError()
    }
}
