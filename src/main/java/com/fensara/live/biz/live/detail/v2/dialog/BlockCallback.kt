/*
 * Handles the server reply to a block request: a failure or nonzero code shows a toast, and code 0
 * shows success and marks the menu entry blocked.
 */
package com.fensara.live.biz.live.detail.v2.dialog

import android.text.TextUtils
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

internal class BlockCallback(val menu: BlockMenu) : Callback<Any>() {
    override fun onFailure(t: Throwable) {
        ToastUtils.showMessage(StringsHelper.getString("error"))
    }

    override fun onSuccess(data: Any?) {
        // A null response is ignored with no toast, and a nonzero code with an empty msg is also
        // silent.
        val response = data as BaseResponse<*>?
        if (response != null) {
            if (response.code != 0) {
                if (!TextUtils.isEmpty(response.msg)) {
                    ToastUtils.showMessage(response.msg!!)
                }
            } else {
                ToastUtils.showMessage(StringsHelper.getString("block_success"))
                BlockMenu.updateBlockState(menu, true)
            }
        }
    }
}
