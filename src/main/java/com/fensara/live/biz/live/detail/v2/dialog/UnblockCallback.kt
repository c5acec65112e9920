/*
 * Handles the server reply to an unblock request: failures toast a generic error or the server's
 * msg, and code 0 shows success and clears the entry's blocked flag.
 */
package com.fensara.live.biz.live.detail.v2.dialog

import android.text.TextUtils
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

internal class UnblockCallback(val menu: BlockMenu) : Callback<Any>() {
    override fun onFailure(t: Throwable) {
        ToastUtils.showMessage(StringsHelper.getString("error"))
    }

    override fun onSuccess(data: Any?) {
        val response = data as BaseResponse<*>?
        if (response != null) {
            if (response.code != 0) {
                if (!TextUtils.isEmpty(response.msg)) {
                    ToastUtils.showMessage(response.msg!!)
                }
            } else {
                ToastUtils.showMessage(StringsHelper.getString("unblock_success"))
                // Clearing the flag switches the entry's name back to "Block" and copies the state
                // into the user info from ContactModel.
                BlockMenu.updateBlockState(menu, false)
            }
        }
    }
}
