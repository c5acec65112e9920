/*
 * Feeds the result of a room-user online-status lookup back into an Rx stream; success and failure
 * both finish by emitting the page it was built with.
 */
package com.live.web

import com.live.bean.RoomAudiencesList
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

import io.reactivex.ObservableEmitter

// Fills in each audience's online status, then emits the original list; on failure the list is emitted unchanged.
class RoomUserStatusCallback(
    private val response: BaseResponse<RoomAudiencesList>,
    private val emitter: ObservableEmitter<BaseResponse<RoomAudiencesList>>
) : Callback<BaseResponse<HashMap<String, String>>?>() {

    /**
     * The error is dropped; subscribers get the page without statuses.
     */
    override fun onError(t: Throwable) {
        emitter.onNext(response)
    }

    override fun onSuccess(statusResponse: BaseResponse<HashMap<String, String>>?) {
        // Statuses are overwritten, with null for ids missing from the map.
        response.data?.records?.forEach { audience ->
            audience.status = statusResponse?.data?.get(audience.userId)
        }
        emitter.onNext(response)
    }
}
