package com.fensara.live.biz.level

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

/**
 * Posts the equity list only when the response succeeds and has non-null data; anything else
 * leaves the previous value.
 */
class LevelEquityListCallback(val viewModel: LevelViewModel) : Callback<Any>(){
    override fun onSuccess(t: Any?) {
        val response = t as BaseResponse?
        if (response.isSuccess && response != null) {
            (response.data as List<LevelEquityResp>?)?.let {
                viewModel.levelEquityList.JsIFW(it)
            }
        }
    }
}
