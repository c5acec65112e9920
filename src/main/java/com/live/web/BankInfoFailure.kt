/*
 * Makes a nullable Callback usable as a (Throwable) -> Unit handler, relaying the error itself to
 * onFailure.
 */
package com.live.web

import com.live.bean.BroadcastBankResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class BankInfoFailure(val callback: Callback<BaseResponse<BroadcastBankResp>>?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback?.onFailure(it)
    }
}
