/*
 * Handles the server's strategy reply. Only a non-null response with code 0 and non-null data is
 * applied, as "Network". Every other outcome calls the callback with false and, when a start time
 * was given, logs the reason.
 */
package com.fensara.live.biz.live.utils

import com.fensara.live.biz.live.LiveStrategy
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class NetworkStrategyCallback(private val callback: Function1<Boolean, Unit>?, private val startTime: Long?) :
    Callback<BaseResponse<LiveStrategy>>() {
    override fun onSuccess(response: BaseResponse<LiveStrategy>?) {
        if (response != null && response.code == 0) {
            // Data of another type throws ClassCastException.
            val data = response.data
            if (data != null) {
                LiveStrategyModel.applyStrategy("Network", data, startTime, callback)
                return
            }
            callback?.invoke(false)
            if (startTime != null) {
                LiveStrategyModel.logStrategy("data is null", startTime)
            }
        } else {
            callback?.invoke(false)
            if (startTime != null) {
                // Example: code 500 with msg "busy" logs "server error code :500 , msg = busy",
                // and a null response logs null for both.
                LiveStrategyModel.logStrategy("server error code :" + response?.code + " , msg = " + response?.msg, startTime)
            }
        }
    }

    /**
     * A transport failure is treated like a bad reply: the callback gets false and, with a start
     * time, "Network Error" is logged.
     */
    override fun onError(t: Throwable) {
        callback?.invoke(false)
        if (startTime != null) {
            LiveStrategyModel.logStrategy("Network Error", startTime)
        }
    }
}
