/*
 * Takes the broadcast status for one user and picks a screen. With no channel id, it shows that
 * user's info dialog with type 2. With a channel id, it requests the room info for
 * OpenLiveRoomCallback and finishes the activity right away. An unsuccessful response does
 * nothing.
 */
package com.fensara.live.biz.live.utils

import android.app.Activity
import com.fensara.live.biz.live.BroadcastLiveStatus
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class ShowDialogCallback(private val activity: Activity, private val userId: String) :
    Callback<BaseResponse<List<BroadcastLiveStatus>>>() {
    override fun onSuccess(response: BaseResponse<List<BroadcastLiveStatus>>?) {
        if (response.isSuccess()) {
            val list = response?.data
            // Only the first status entry counts. A null or empty list gives a null channel id and
            // so the user-info dialog.
            val status = list?.firstOrNull()
            val channelId = status?.channelId
            if (channelId == null || channelId.isEmpty()) {
                H5DialogManager.showUserInfoDialog(activity, userId, 2)
            } else {
                LiveApiService
                    .getRoomInfo(channelId, "", OpenLiveRoomCallback(activity, userId))
                activity.finish()
            }
        }
    }

}
