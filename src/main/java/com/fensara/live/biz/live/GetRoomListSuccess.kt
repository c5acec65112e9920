/*
 * Turns a nullable callback into a function over the paged SearchLiveRoomItem response that hands
 * it to onSuccess; with no callback the response is ignored.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetRoomListSuccess(
    private val callback: Callback<BaseResponse<PageData<SearchLiveRoomItem>>>?
) : Function1<BaseResponse<PageData<SearchLiveRoomItem>>, Unit> {
    override operator fun invoke(
        response: BaseResponse<PageData<SearchLiveRoomItem>>
    ) {
        callback?.onSuccess(response)
    }
}
