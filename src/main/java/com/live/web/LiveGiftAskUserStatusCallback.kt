/*
 * Bridges an online-status lookup back into an Rx stream: both outcomes end by emitting the
 * audience page it was built with to the given emitter.
 */
package com.live.web

import com.live.bean.RoomAudiencesList
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

import io.reactivex.ObservableEmitter

// Fills in each audience's online status, then emits the original list; on failure the list is emitted unchanged.
class LiveGiftAskUserStatusCallback(
    private val response: BaseResponse<RoomAudiencesList>,
    private val emitter: ObservableEmitter<BaseResponse<RoomAudiencesList>>
) : Callback<BaseResponse<HashMap<String, String>>?>() {

    /**
     * The lookup error is not propagated; the stream gets the page without statuses.
     */
    override fun onError(t: Throwable) {
        emitter.onNext(response)
    }

    override fun onSuccess(statusResponse: BaseResponse<HashMap<String, String>>?) {
        // Every audience's status is overwritten, with null when its userId is absent from the map
        // or the map is null.
        response.data?.records?.forEach { audience ->
            audience.status =
                statusResponse?.data?.get(audience.userId)
        }
        emitter.onNext(response)
    }
}
