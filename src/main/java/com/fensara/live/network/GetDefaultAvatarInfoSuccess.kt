/*
 * Hands a successful default-avatar response to the callback's deliver with true as the second
 * argument; with a null callback nothing happens.
 */
package com.fensara.live.network

import com.fensara.live.biz.registration.DefaultAvatar
import java.util.ArrayList

internal class GetDefaultAvatarInfoSuccess (private val callback: Callback<BaseResponse<ArrayList<DefaultAvatar>>?>?) :Function1<BaseResponse<ArrayList<DefaultAvatar>>, Unit>{
    override fun invoke(p1: BaseResponse<ArrayList<DefaultAvatar>>) {
        callback?.deliver(p1,true)
    }

}
