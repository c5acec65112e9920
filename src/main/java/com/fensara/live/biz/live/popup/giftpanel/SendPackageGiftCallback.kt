/*
 * Turns a package-gift send result into one of two lambdas. A response that passes isSuccess
 * reports the server's successAmount, or 0 when it is missing. A response that fails isSuccess, or
 * a transport error, calls the failure lambda.
 */
package com.fensara.live.biz.live.popup.giftpanel

import com.fensara.live.biz.live.bean.PackageUseResultInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class SendPackageGiftCallback(
    private val onSuccessCallback: (successAmount: Int) -> Unit,
    private val onFailureCallback: () -> Unit
) : Callback<BaseResponse<PackageUseResultInfo>>() {
    override fun onSuccess(data: BaseResponse<PackageUseResultInfo>?) {
        val resp = data
        if (resp.isSuccess()) {
            onSuccessCallback(
                resp?.data?.successAmount ?: 0
            )
        } else {
            onFailureCallback()
        }
    }

    override fun onError(t: Throwable) {
        onFailureCallback()
    }
}
