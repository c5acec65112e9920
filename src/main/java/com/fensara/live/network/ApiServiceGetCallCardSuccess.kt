/*
 * Hands the CallCardBean list response straight to onSuccess without checking it.
 */
package com.fensara.live.network

import com.fensara.live.biz.callcard.CallCardBean

/**
 * Call card list.
 */
internal class ApiServiceGetCallCardSuccess(
    private val callback: Callback<BaseResponse<List<CallCardBean?>?>?>?
) : (BaseResponse<List<CallCardBean?>?>?) -> Unit {
    /**
     * A null response and a null list both pass through unchanged.
     */
    override fun invoke(t: BaseResponse<List<CallCardBean?>?>?) {
        callback?.onSuccess(t)
    }
}
