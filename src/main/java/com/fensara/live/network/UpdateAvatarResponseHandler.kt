/*
 * Sends a response carrying an UpdateMediaResult to the callback's deliver with true as the second
 * argument; nothing happens if no callback was given.
 */
package com.fensara.live.network

import com.fensara.live.biz.registration.UpdateMediaResult

internal class UpdateAvatarResponseHandler(private val callback: Callback<BaseResponse<UpdateMediaResult>>?) :
    (BaseResponse<UpdateMediaResult>) -> Unit {
    override fun invoke(response: BaseResponse<UpdateMediaResult>) {
        callback?.deliver(response, true)
    }
}
