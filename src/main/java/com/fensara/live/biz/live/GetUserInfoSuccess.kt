/*
 * Handles a possibly null UserInfo response by starting a background BalanceRefreshTask when it
 * carries data, then handing the response, null included, to the callback.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

import io.reactivex.schedulers.Schedulers

internal class GetUserInfoSuccess(
    private val callback: Callback<BaseResponse<UserInfo>?>?
) : Function1<BaseResponse<UserInfo>?, Unit> {
    override operator fun invoke(response: BaseResponse<UserInfo>?) {
        val userInfo = response?.data
        if (userInfo != null) {
            // Scheduled on RxJava's io scheduler without waiting, so the task may finish before or
            // after the callback below receives the response.
            Schedulers.io().scheduleDirect(BalanceRefreshTask(userInfo, 0))
        }
        // Reached whether or not data was present, so the callback also sees null or empty
        // responses.
        callback?.deliver(response, true)
    }
}
