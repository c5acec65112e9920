/*
 * Writes the rank activity label of a successful user info response into slot 0 of the array
 * passed in; failed responses and errors leave the slot unchanged.
 */
package com.fensara.live.biz.live.game

import com.fensara.live.biz.live.RankActivityLabel
import com.fensara.live.biz.live.UserInfoExtra
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

/**
 * Stores the user's rank activity label in the first slot of [labels].
 */
class RankLabelCallback(
    private val labels: Array<RankActivityLabel?>,
) : Callback<Any?>() {
    override fun onSuccess(result: Any?) {
        val response = result as BaseResponse<*>?
        if (!response.isSuccess()) return
        // Null data or a null label stores null and overwrites an earlier label, while data that
        // is not UserInfoExtra throws.
        labels[0] = (response?.data as UserInfoExtra?)?.rankActivityLabel
    }

    override fun onError(t: Throwable) = Unit
}
