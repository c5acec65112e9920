/*
 * Hands the CsInfo response straight to onSuccess, not deliver.
 */
package com.fensara.live.network

import com.fensara.live.biz.customerservice.info.CsInfo

/**
 * CS Information
 */
internal class ApiServiceGetCSInfoSuccess(
     private val callback: Callback<BaseResponse<CsInfo?>?>?
) : (BaseResponse<CsInfo?>?) -> Unit {
    /**
     * A null response is forwarded as is.
     */
    override fun invoke(t: BaseResponse<CsInfo?>?) {
        callback?.onSuccess(t)
    }
}
