/*
 * Hands the friend-list response to deliver with true as the second argument; a null callback
 * makes this a no-op.
 */
package com.fensara.live.network

import com.fensara.live.biz.im.friends.Friend
import java.util.ArrayList

internal class GetFriendListSuccess(private val callback: Callback<BaseResponse<ArrayList<Friend>>?>?) : Function1<BaseResponse<ArrayList<Friend>>, Unit> {
    override fun invoke(p1: BaseResponse<ArrayList<Friend>>) {
       callback?.deliver(p1,true)
    }

}
