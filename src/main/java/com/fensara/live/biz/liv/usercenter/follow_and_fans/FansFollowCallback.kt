/*
 * Reports a follow request for one fan through followResult: the fan on a successful response,
 * null on a failed response or an error.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class FansFollowCallback(private val model: FansViewModel, private val info: FansInfo) :
    Callback<BaseResponse<Boolean>>() {
    override fun onError(t: Throwable) {
        model.followResult.value = null
    }

    override fun onSuccess(o: BaseResponse<Boolean>?) {
        model.followResult.value = if (o.isSuccess) info else null
    }
}
