/*
 * Passes the invitation-code response to onSuccess; a null callback ignores it.
 */
package com.fensara.live.network

internal class GetInvitationCodeSuccess (private val callback: Callback<BaseResponse<String>?>?) :Function1<BaseResponse<String>, Unit>{
    override fun invoke(p1: BaseResponse<String>) {
        callback?.onSuccess(p1)
    }

}
