/*
 * Handles the reply to a block request from a user card. On code 0 it shows the success toast and
 * marks that user blocked in the contact cache. Other codes toast the server message if there is
 * one. A null reply shows nothing.
 */
package com.fensara.live.biz.live.popup

import android.text.TextUtils
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

class BlockUserCallback(private val dialog: UserInfoPopupDialog) : Callback<BaseResponse<*>>() {
    override fun onSuccess(serverResponse: BaseResponse<*>?) {
        serverResponse?.let {
            if (it.code == 0) {
                ToastUtils.showToast(StringsHelper.get("block_success"))
                // Only a user already in the cache is flagged and saved again; an uncached user is
                // left alone.
                ContactModel.instance.getCachedUser(dialog.user?.userId)?.let { ui ->
                    ui.isBlock = true
                    ContactModel.instance.cacheUser(dialog.context, ui)
                }
            } else {
                if (!TextUtils.isEmpty(it.msg)) {
                    ToastUtils.showToast(it.msg!!)
                }
            }
        }
    }

    override fun onError(t: Throwable) {
        ToastUtils.showToast(StringsHelper.get("error"))
    }
}
