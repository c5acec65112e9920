/*
 * Sends a friend-list request failure to onError; with a null callback the Throwable is discarded.
 */
package com.fensara.live.network

import com.fensara.live.biz.im.friends.Friend
import java.util.ArrayList

internal class GetFriendListError(private val callback: Callback<BaseResponse<ArrayList<Friend>>?>?) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }

}
