/*
 * Passes a fetched audience page on to an online-status query whose callback fills in statuses and
 * emits the page.
 */
package com.live.web

import com.live.bean.RoomAudiencesList
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse

import io.reactivex.ObservableEmitter

internal class LiveGiftAskUserListHandler(
    private val emitter: ObservableEmitter<BaseResponse<RoomAudiencesList>>
) : (BaseResponse<RoomAudiencesList>) -> Unit {

    override fun invoke(response: BaseResponse<RoomAudiencesList>) {
        // True for null data or records as well as for an empty list.
        if (response.data?.records?.isEmpty() != false) {
            emitter.onNext(response)
            return
        }
        // Null user ids are dropped before the query.
        ApiService.instance.queryOnlineStatus(
            response.data?.records?.mapNotNull { it.userId }?.toTypedArray() ?: emptyArray(),
            LiveGiftAskUserStatusCallback(response, emitter)
        )
    }
}
