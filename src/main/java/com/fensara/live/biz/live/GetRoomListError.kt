/*
 * Turns a nullable callback into a (Throwable) -> Unit that passes a failed paged
 * SearchLiveRoomItem request's error to onError, or drops it when absent.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetRoomListError(
    private val callback: Callback<BaseResponse<PageData<SearchLiveRoomItem>>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
