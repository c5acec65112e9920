/*
 * Handles the delete-account response by always closing the loading dialog first. Only a non-null
 * response with code 0 counts as success; the handler then logs out of RCManager, wipes local
 * account data and notifies the caller.
 */
package com.fensara.live.biz.account

import com.fensara.live.biz.im.RCManager
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

class DeleteAccountCallback(
    private val dialog: LoadingDialog,
    private val callback: Callback<BaseResponse<Boolean>>?
) : Callback<BaseResponse<Boolean?>?>() {
    override fun onSuccess(response: BaseResponse<Boolean?>?) {
        dialog.dismissDialog()
        if (response != null && response.code == 0) {
            ToastUtils.showToast(StringsHelper.get("success"))
            RCManager.getInstance().logout2()
            AccountModel.clearLocalData()
            // The caller receives null instead of the response body. A non-zero code shows the
            // error toast and does not notify the caller at all.
            callback?.onSuccess(null)
        } else {
            ToastUtils.showToast(StringsHelper.get("error"))
        }
    }

    override fun onError(e: Throwable) {
        dialog.dismissDialog()
        ToastUtils.showToast(StringsHelper.get("error"))
        callback?.onError(e)
    }

}
