/*
 * Adapts a nullable room-info Callback to a Throwable handler whose invoke forwards the error to
 * onError, or drops it if the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.internal.Lambda

internal class GetRoomInfoOnError(
    @JvmField val callback: Callback<BaseResponse<SearchLiveRoomItem>>?
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val callback = this.callback
        if (callback != null) {
            callback.onError(e)
        }
    }
}
