/*
 * Stores the fetched user in the view model and classifies it for userRole. A missing response,
 * missing data or an error clears userInfo.
 */
package com.fensara.live.biz.live.detail.v2

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class UserInfoCallback (
    private val viewModel: DetailV2ViewModel
) : Callback<BaseResponse<UserInfo>>() {
    override fun onSuccess(result: BaseResponse<UserInfo>?) {
        if (result != null && result.data != null) {
            val user = result.data
            // The current-account check comes first, so one's own profile gets 0 even when
            // userType is 2. userRole is set before userInfo, so observers read the updated role.
            viewModel.userRole =
                if (user!!.userId == AccountModel.currentUserId()) 0
                else if (user.userType == 2) 1
                else 2
            viewModel.userInfo.value = user
        }
        else {
            viewModel.userInfo.value = null
        }
    }

    override fun onError(t: Throwable) {
        viewModel.userInfo.value = null
    }
}
