/*
 * Opens the live room returned by a room-info request and tags the source "h5_rank". For a game
 * room it first shows the user-info dialog with type 2 when the account has no first recharge time
 * or is level 0. The dialog also shows when account info is missing. An unsuccessful response or
 * missing data opens nothing.
 */
package com.fensara.live.biz.live.utils

import android.app.Activity
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class OpenLiveRoomCallback(private val activity: Activity, private val userId: String) :
    Callback<BaseResponse<SearchLiveRoomItem>>() {
    override fun onSuccess(response: BaseResponse<SearchLiveRoomItem>?) {
        if (response.isSuccess() && response != null) {
            response.data?.let {
                if (it.isGameRoom) {
                    // Missing account or user info makes the chain null, and the elvis then gives
                    // true, so the dialog shows.
                    val show: Boolean = AccountModel.info?.userInfo?.let {
                        it.firstRechargeTime == null || it.level == 0
                    } ?: true
                    if (show) {
                        H5DialogManager.showUserInfoDialog(activity, userId, 2)
                    }
                }
                OpenLiveRoomUtil.openRoom(it, "h5_rank", null)
            }
        }
    }
}
