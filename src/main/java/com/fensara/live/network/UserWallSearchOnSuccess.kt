/*
 * Passes a response holding a UserPopular list to the callback's deliver with true; with a null
 * callback it does nothing.
 */
package com.fensara.live.network

import com.fensara.live.biz.wall.singlewall.UserPopular

internal class UserWallSearchOnSuccess(private val callback: Callback<BaseResponse<ArrayList<UserPopular>>>?) : (BaseResponse<ArrayList<UserPopular>>) -> Unit {
    override fun invoke(response: BaseResponse<ArrayList<UserPopular>>) {
        callback?.deliver(response, true)
    }
}
