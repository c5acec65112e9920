/*
 * Supplies AnchorTaskVM with the executing task names by calling getExecutingTasks for the current
 * account's uid on a LiveApi obtained from the host and RetrofitManager.
 */
package com.live.anchor_task

import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.BaseResponse

class GetExecutingTaskInterceptorImpl : AnchorTaskVM.GetExecutingTaskInterceptor {
    override suspend fun getExecutingTask(): BaseResponse<List<String>> {
        val host = LiveApiService.HOST
        // The cast throws ClassCastException if the returned object is not a LiveApi.
        return RetrofitManager.create(host, LiveApi::class.java)
            .getExecutingTasks(AccountModel.getUid())
    }
}
