/*
 * Forwards a failed UserInfoExtra request's throwable to the callback's onError through a plain
 * function; a null callback means the error is ignored.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetUserInfoExtraError(
    private val callback: Callback<BaseResponse<UserInfoExtra>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
