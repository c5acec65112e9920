/*
 * On a room-info response with data, shows a full-screen party ending dialog over the current
 * activity.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.App
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.party.popup.end.PartyEndingFullScreenDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class MinimizePlayerEndingCallback : Callback<Any>() {

    override fun onSuccess(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        val data = (t as BaseResponse<SearchLiveRoomItem>?)?.data ?: return
        // Nothing is shown when the response or its data is null, or when currentActivity()
        // returns null.
        val activity = App.currentActivity() ?: return
        PartyEndingFullScreenDialog(activity, data).show()
    }
}
