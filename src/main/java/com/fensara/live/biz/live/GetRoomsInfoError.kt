/*
 * Wraps a nullable callback as a (Throwable) -> Unit for requests returning a list of
 * SearchLiveRoomItem, sending errors to onError when a callback exists.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetRoomsInfoError(
    private val callback: Callback<BaseResponse<List<SearchLiveRoomItem>>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
