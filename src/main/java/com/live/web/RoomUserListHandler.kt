/*
 * Takes a fetched page of room audiences and requests the online status of its user ids for the
 * current account on an IO thread. On the main thread it hands the result to
 * RoomUserStatusCallback, which writes the statuses in and emits the page.
 */
package com.live.web

import com.live.bean.RoomAudiencesList
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.PopularApi

import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class RoomUserListHandler(
    private val emitter: ObservableEmitter<BaseResponse<RoomAudiencesList>>
) : (BaseResponse<RoomAudiencesList>) -> Unit {

    override fun invoke(response: BaseResponse<RoomAudiencesList>) {
        // True for null data or records as well as for an empty list; such pages are emitted
        // straight away.
        if (response.data?.records?.isEmpty() != false) {
            emitter.onNext(response)
            return
        }
        // Null user ids are dropped; missing records give an empty array.
        val userIds = response.data?.records?.mapNotNull { it.userId }?.toTypedArray() ?: emptyArray()
        val statusCallback = RoomUserStatusCallback(response, emitter)
        // Query the online status of the listed users and hand the result to the status callback on the main thread
        RetrofitManager.instance.create(AnchorLiveApiService.HOST, PopularApi::class.java)
            .getUserOnlineStatus(AccountModel.instance.getUserId(), userIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ statusCallback.onSuccess(it) }, { statusCallback.onError(it) })
    }
}
