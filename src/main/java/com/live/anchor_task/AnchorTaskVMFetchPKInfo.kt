/*
 * Loads host PK task data into pkTaskState, choosing the endpoint by the host-center tab. A
 * supported tab is fetched by its tabCode, and its raw data is parsed with Gson into
 * HostPkTaskResp. Any other tab, including a null one, must first appear in the executing-task
 * list and then uses the user-id PK task API. Thrown errors all end in the catch, which shows a
 * generic error toast.
 */
package com.live.anchor_task

import kotlin.coroutines.cancellation.CancellationException
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.HostCenterTab
import com.fensara.live.biz.live.HostPkTaskResp
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.showError

internal suspend fun AnchorTaskVM.fetchPKInfo(hostcenter: HostCenterTab?) {
    try {
        // A null hostcenter fails this check and takes the else branch.
        if (hostcenter?.support == true) {
            // 支持的 tab 按 tabCode 拉取任务
            val result = LiveApiService.fetchHostCenterTask(
                hostcenter.tabCode
            )
            if (result.isFailure) {
                val tab = hostcenter.tabCode
                // Rethrows the underlying cause, or, when there is none, an exception naming the
                // tab code.
                throw result.exceptionOrNull() ?: Exception("fetch host center task fail: $tab")
            }
            val response = result.getOrThrow()

            if (!response.isSuccess() || response.data == null) {
                response.showError()
                throw ResponseException(response)
            }

            // The data is parsed by Gson into HostPkTaskResp rather than assigned directly.
            pkTaskState.value =
                GsonHolder.gson.fromJson(response.data, HostPkTaskResp::class.java)
        } else {
            // 不支持的 tab 走 pk 任务接口
            val tabTaskType = hostcenter?.tabCodeName
            val executeTaskResponse = getExecutingTaskInterceptor().getExecutingTask()
            if (!executeTaskResponse.isSuccess() ||
                executeTaskResponse.data?.contains(tabTaskType) != true
            ) {
                throw ResponseException(executeTaskResponse)
            }
            val response = RetrofitManager.getRetrofit(LiveApiService.HOST)
                .create(LiveApi::class.java)
                .getHostPkTask(AccountModel.instance.getUserId())
            // A failed PK response only shows its own message and leaves pkTaskState unchanged.
            if (response.isSuccess()) {
                pkTaskState.value = response.data
            } else {
                ToastUtils.show(response.errorMessage())
            }
        }
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception
        // pkTaskState keeps its previous value on any exception.
        ToastUtils.show(StringsHelper.getString("error"))
    }
}
