/*
 * Sends an invitation-code failure to onError; nothing happens with a null callback.
 */
package com.fensara.live.network

internal class GetInvitationCodeError (private val callback: Callback<BaseResponse<String>?>?) :Function1<Throwable, Unit>{
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }

}
