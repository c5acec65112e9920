/*
 * Finishes a logout request by closing the loading dialog. Only when the server returns code 0
 * does it sign out of RCManager, clear local account state and notify the caller with null.
 */
package com.fensara.live.biz.account

import com.fensara.live.biz.im.RCManager
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

class LogoutCallback(
    private val dialog: LoadingDialog,
    private val callback: Callback<BaseResponse<Any>>?
) : Callback<BaseResponse<Any>>() {
    override fun onSuccess(response: BaseResponse<Any>?) {
        dialog.dismissDialog()
        if (response != null && response.code == 0) {
            ToastUtils.showToast(StringsHelper.get("logout_success"))
            RCManager.getInstance().logout2()
            AccountModel.clearLocalData()
            callback?.onSuccess(null)
        } else {
            ToastUtils.showToast(StringsHelper.get("logout_failed"))
        }
    }

    /**
     * A network failure shows the failure toast and passes the exception on, while a non-zero code
     * only shows the toast.
     */
    override fun onError(e: Throwable) {
        dialog.dismissDialog()
        ToastUtils.showToast(StringsHelper.get("logout_failed"))
        callback?.onError(e)
    }

}
