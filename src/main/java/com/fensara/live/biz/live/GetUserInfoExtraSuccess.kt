/*
 * Exposes a nullable callback as a function over the UserInfoExtra response, passing it unchanged
 * to onSuccess, or doing nothing without a callback.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetUserInfoExtraSuccess(
    private val callback: Callback<BaseResponse<UserInfoExtra>>?
) : Function1<BaseResponse<UserInfoExtra>, Unit> {
    override operator fun invoke(response: BaseResponse<UserInfoExtra>) {
        callback?.onSuccess(response)
    }
}
