/*
 * Wraps an RxJava emitter as a throwable handler, so a failed request ends the room audience list
 * stream.
 */
package com.live.web

import com.live.bean.RoomAudiencesList
import com.fensara.live.network.BaseResponse
import io.reactivex.ObservableEmitter

/** 网络请求错误回调 **/
internal class RoomUserListErrorEmitter(
    private val emitter: ObservableEmitter<BaseResponse<RoomAudiencesList>>
) : (Throwable) -> Unit {
    /**
     * onError terminates the stream, so nothing emitted afterwards reaches subscribers.
     */
    override fun invoke(it: Throwable) = emitter.onError(it)
}
