/*
 * Copies the response data into userInfoExtra with no status check and clears it to null on
 * errors. When it is null, the rank-history and uid-copy clicks do nothing.
 */
package com.fensara.live.biz.live.detail.v2

import com.fensara.live.biz.live.UserInfoExtra
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class UserInfoExtraCallback(
    private val viewModel: DetailV2ViewModel
) : Callback<BaseResponse<UserInfoExtra>>() {
    override fun onSuccess(response: BaseResponse<UserInfoExtra>?) {
        viewModel.userInfoExtra.value = response?.data
    }

    override fun onError(t: Throwable) {
        viewModel.userInfoExtra.value = null
    }
}
