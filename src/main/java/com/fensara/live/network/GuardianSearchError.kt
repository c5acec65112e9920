/*
 * Forwards a guardian-search failure to onError, and drops it when no callback is given.
 */
package com.fensara.live.network

import com.fensara.live.biz.detail.Guardians

class GuardianSearchError(private val callback: Callback<BaseResponse<Guardians>>?) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }
}
