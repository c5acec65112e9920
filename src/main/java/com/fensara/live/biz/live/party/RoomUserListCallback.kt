/*
 * Handles a room user list response: only code 0 with a non-null list updates the auditors.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.RoomUserList
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class RoomUserListCallback(private val fragment: PartyRoomFragment) : Callback<Any>() {
    override fun onSuccess(t: Any?) {
        val response = t as BaseResponse<RoomUserList>?
        if (response?.code == 0) {
            val list = response.data?.list
            if (list != null)
                // A missing total is passed as 0.
                fragment.patternViewModel?.setAuditors(list, null)
        }
    }
}
