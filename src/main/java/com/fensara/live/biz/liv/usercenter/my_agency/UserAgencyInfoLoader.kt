/*
 * Fetches the user's agency info with the account token and publishes every outcome into the view
 * model's agencyInfo.
 */
package com.fensara.live.biz.liv.usercenter.my_agency

import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.isSuccess

/**
 * Sets LiveData.value directly, so it must run on the main thread.
 */
internal suspend fun UserAgencyInfoViewModel.getAgencyInfo() {
    try {
        val result =
            RetrofitManager.retrofit(LiveApiService.HOST).create(LiveApi::class.java)
                .getAgencyInfo(
                    AccountModel.instance.getToken()
                )
        if (result.isSuccess()) {
            if (result.data != null) {
                agencyInfo.value = Result(result.data, ResultCode.Successful)
            } else {
                // A successful response without data is reported as Null, not Error.
                agencyInfo.value = Result(null, ResultCode.Null)
            }
        } else {
            agencyInfo.value = Result(null, ResultCode.Error)
        }
    } catch (e: Exception) {
        // Any thrown exception, such as a network failure, is reported as Error instead of
        // propagating.
        agencyInfo.value = Result(null, ResultCode.Error)
    }
}
