/*
 * Adapts a nullable room-info Callback to a one-argument function whose invoke forwards the
 * SearchLiveRoomItem response to onSuccess, or drops it if the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.internal.Lambda

internal class GetRoomInfoOnSuccess(
    @JvmField val callback: Callback<BaseResponse<SearchLiveRoomItem>>?
) : Lambda<Unit>(1), (BaseResponse<SearchLiveRoomItem>) -> Unit {

    override fun invoke(it: BaseResponse<SearchLiveRoomItem>) {
        val callback = this.callback
        if (callback != null) {
            callback.onSuccess(it)
        }
    }
}
