/*
 * Adapts a nullable callback into a (Throwable) -> Unit for UserInfo requests, handing the error
 * to onError, or dropping it when no callback exists.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetUserInfoError(
    private val callback: Callback<BaseResponse<UserInfo>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
