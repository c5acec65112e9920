/*
 * Routes a failure of the audience-page request to the Rx emitter as an error, which terminates
 * that Observable.
 */
package com.live.web

import com.live.bean.RoomAudiencesList
import com.fensara.live.network.BaseResponse

import io.reactivex.ObservableEmitter

internal class LiveGiftAskUserListErrorHandler(
    private val emitter: ObservableEmitter<BaseResponse<RoomAudiencesList>>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        emitter.onError(error)
    }
}
