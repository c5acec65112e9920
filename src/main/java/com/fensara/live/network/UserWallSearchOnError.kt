/*
 * Forwards an error to the onError of the UserPopular-list callback; a null callback does nothing.
 */
package com.fensara.live.network

import com.fensara.live.biz.wall.singlewall.UserPopular

internal class UserWallSearchOnError(private val callback: Callback<BaseResponse<ArrayList<UserPopular>>>?) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
