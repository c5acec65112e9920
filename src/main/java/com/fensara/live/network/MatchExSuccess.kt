/*
 * Hands the MatchResult response to deliver with the flag true; a null callback ignores it.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.MatchResult

class MatchExSuccess(private val callback: Callback<BaseResponse<MatchResult>>?) : (BaseResponse<MatchResult>) -> Unit {
    override fun invoke(response: BaseResponse<MatchResult>) {
        callback?.deliver(response, true)
    }
}
