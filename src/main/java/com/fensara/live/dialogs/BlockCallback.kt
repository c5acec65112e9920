/*
 * Handles the server reply to a block request. A nonzero code shows the server message unless it
 * is empty, and a failed request shows the error text. Code 0 shows success and marks the cached
 * user blocked through setBlockState, which rebuilds the dialog's rows.
 */
package com.fensara.live.dialogs

import android.text.TextUtils
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

class BlockCallback(val dialog: AnchorMoreDialog) : Callback<Any>() {
    override fun onSuccess(rsp: Any?) {
        val response = rsp as BaseResponse<*>?
        if (response != null) {
            if (response.code != 0) {
                if (TextUtils.isEmpty(response.msg)) {
                    return
                }
                ToastUtils.show(response.msg)
            } else {
                ToastUtils.show(StringsHelper.get("block_success"))
                AnchorMoreDialog.setBlockState(dialog, true)
            }
        }
    }

    override fun onError(error: Throwable) {
        ToastUtils.show(StringsHelper.get("error"))
    }
}
