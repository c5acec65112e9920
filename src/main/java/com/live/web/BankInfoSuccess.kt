/*
 * Adapts a nullable Callback to a (BaseResponse<BroadcastBankResp>) -> Unit function value and
 * hands every response straight to onSuccess.
 */
package com.live.web

import com.live.bean.BroadcastBankResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class BankInfoSuccess(val callback: Callback<BaseResponse<BroadcastBankResp>>?) : (BaseResponse<BroadcastBankResp>) -> Unit {
    override fun invoke(it: BaseResponse<BroadcastBankResp>) {
        // Nothing happens when callback is null.
        callback?.onSuccess(it)
    }
}
