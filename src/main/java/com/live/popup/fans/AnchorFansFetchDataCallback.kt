/*
 * Network callback tied to a fans list popup dialog.
 */
package com.live.popup.fans

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class AnchorFansFetchDataCallback : Callback<Any?>() {
    lateinit var dialog: AnchorFansListPopupDialog

    override fun onSuccess(result: Any?) {
        // Unchecked cast: any result that is not a BaseResponse throws ClassCastException, while
        // null passes through.
        val response = result as BaseResponse<*>?

        throw NullPointerException()
    }

    override fun onFailure(error: Throwable) {
        throw NullPointerException()
    }
}
