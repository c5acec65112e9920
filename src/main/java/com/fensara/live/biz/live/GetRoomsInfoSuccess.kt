/*
 * Wraps a nullable callback as a function that takes the SearchLiveRoomItem list response and
 * passes it untouched to onSuccess; a null callback swallows it.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetRoomsInfoSuccess(
    private val callback: Callback<BaseResponse<List<SearchLiveRoomItem>>>?
) : Function1<BaseResponse<List<SearchLiveRoomItem>>, Unit> {
    override operator fun invoke(
        response: BaseResponse<List<SearchLiveRoomItem>>
    ) {
        callback?.onSuccess(response)
    }
}
