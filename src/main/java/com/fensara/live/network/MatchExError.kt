/*
 * Forwards a MatchResult request failure to onError; with no callback it is dropped.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.MatchResult

class MatchExError(private val callback: Callback<BaseResponse<MatchResult>>?) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }
}
