/*
 * Passes a thrown error to onError on a callback typed for UpdateMediaResult responses; a null
 * callback drops the error.
 */
package com.fensara.live.network

import com.fensara.live.biz.registration.UpdateMediaResult

internal class UpdateAvatarErrorHandler(private val callback: Callback<BaseResponse<UpdateMediaResult>>?) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
