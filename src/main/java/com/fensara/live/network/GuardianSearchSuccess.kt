/*
 * Hands the guardian-search response to deliver with the flag true; a null callback ignores it.
 */
package com.fensara.live.network

import com.fensara.live.biz.detail.Guardians

class GuardianSearchSuccess(private val callback: Callback<BaseResponse<Guardians>>?) : (BaseResponse<Guardians>) -> Unit {
    override fun invoke(response: BaseResponse<Guardians>) {
        callback?.deliver(response, true)
    }
}
