/*
 * Handles the level-equity list response: when the response counts as successful and carries
 * non-null data, the list is published to the view model's levelEquityList; any other response
 * leaves the previous value in place.
 */
package com.fensara.live.biz.level

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class LevelEquityListCallback(val viewModel: LevelViewModel) : Callback<BaseResponse<List<LevelEquityResp>>>(){
    override fun onSuccess(t: BaseResponse<List<LevelEquityResp>>?) {
        val response = t
        if (response.isSuccess() && response != null) {
            response.data?.let {
                viewModel.levelEquityList.value = it
            }
        }
    }
}
