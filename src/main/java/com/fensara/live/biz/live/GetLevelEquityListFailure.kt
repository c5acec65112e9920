/*
 * Works as a (Throwable) -> Unit function that forwards the throwable to the level-equity
 * callback's onError; invoking it with a null callback does nothing.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.level.LevelEquityResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetLevelEquityListFailure(
    private val callback: Callback<BaseResponse<List<LevelEquityResp>>>?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback?.onError(it)
    }
}
