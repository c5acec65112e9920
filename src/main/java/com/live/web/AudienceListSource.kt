/*
 * Fetches a live room's audience list when subscribed, calling one of two LiveApi methods by mode
 * and relaying its response or error to the subscriber. All request arguments are fixed at
 * construction, so every subscription repeats the same request.
 */
package com.live.web

import com.live.bean.RoomAudiencesList
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.network.BaseResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.internal.functions.Functions

class AudienceListSource(val roomId: String?, val channelId: String, val mode: Int) :
    ObservableOnSubscribe<BaseResponse<RoomAudiencesList>> {
    /**
     * Sent as the third request argument in both branches.
     */
    val pageSize = 20
    override fun subscribe(emitter: ObservableEmitter<BaseResponse<RoomAudiencesList>>) {


        // Mode 0 calls fetchRoomViewers; any other value, negatives included, calls
        // fetchRoomAudiences.
        when (mode) {
            // room user list
            0 -> {
                // The constructor's roomId is sent second and channelId fourth, after the account's
                // access token.
                val host = AnchorLiveApiService.HOST
                val observable: Observable<BaseResponse<RoomAudiencesList>> =
                    RetrofitManager.create(host, LiveApi::class.java)
                        .fetchRoomViewers(AccountModel.getAccessToken(), roomId, pageSize, channelId)
                // Only next and error events reach the outer emitter; the inner completion goes to
                // an empty action and is not forwarded.
                observable.subscribe({ emitter.onNext(it) }, { emitter.onError(it) }, Functions.EMPTY_ACTION)


            }
            // gift ask user list
            else -> {
                val host = AnchorLiveApiService.HOST
                val observable: Observable<BaseResponse<RoomAudiencesList>> =
                    RetrofitManager.create(host, LiveApi::class.java)
                        .fetchRoomAudiences(AccountModel.getAccessToken(), roomId, pageSize, channelId)
                // Same relaying as mode 0, so a failed request reaches downstream as onError.
                observable.subscribe({ emitter.onNext(it) }, { emitter.onError(it) }, Functions.EMPTY_ACTION)


            }
        }

    }
}
