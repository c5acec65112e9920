/*
 * Network callback for the party-room model; on success it casts the response to BaseResponse and
 * its data to UserInfo, throwing on a mismatched type.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class FetchAnchorPriceCallback(private val model: PartyRoomPatternViewModel) : Callback<Any>() {
    override fun onSuccess(response: Any?) {
        (response as BaseResponse<*>?)?.data as UserInfo?
    }
}
