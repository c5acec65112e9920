/*
 * Stores a freshly fetched profile through AccountModel.setUserInfo and hands the stored profile
 * to the caller. A null response or a non-zero code produces no callback.
 */
package com.fensara.live.biz.account

import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class TryFetchAccountCallback(private val callback: Callback<UserInfo?>?) : Callback<BaseResponse<UserInfo>>() {
    override fun onSuccess(response: BaseResponse<UserInfo>?) {
        if (response != null && response.code == 0 && response.data != null) {
            val user = response.data
            user?.let {
                AccountModel.setUserInfo(it)
            }

            // Reads back from AccountModel, so the caller gets the stored profile and not the raw
            // response.
            callback?.onSuccess(AccountModel.accountInfo!!.userInfo)
        }
    }

}
