/*
 * Works as a function over the response holding a List of LevelEquityResp, passing it unchanged to
 * callback.onSuccess; invoking it with a null callback does nothing.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.level.LevelEquityResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetLevelEquityListSuccess(
    private val callback: Callback<BaseResponse<List<LevelEquityResp>>>?
) : (BaseResponse<List<LevelEquityResp>>) -> Unit {
    override fun invoke(it: BaseResponse<List<LevelEquityResp>>) {
        callback?.onSuccess(it)
    }
}
