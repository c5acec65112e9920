/*
 * Forwards a failed default-avatar request's Throwable to the callback's onError; a null callback
 * makes the failure vanish silently.
 */
package com.fensara.live.network

import com.fensara.live.biz.registration.DefaultAvatar
import java.util.ArrayList

internal class GetDefaultAvatarInfoError (private val callback: Callback<BaseResponse<ArrayList<DefaultAvatar>>?>?) :Function1<Throwable, Unit>{
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }

}
