/*
 * Feeds the user task request result into UserTaskModel.taskInfoLiveData. Data from a successful
 * response goes to postValue, and a failed or errored request passes null. isTaskEntryVisible then
 * treats the entry as shown unless the strategy config is enabled.
 */
package com.fensara.live.biz.live.utils

import com.fensara.live.biz.liv.usercenter.user_task.LiveUserTaskInfoResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isResponseSuccess

class UserTaskSwitchCallback : Callback<Any?>() {

    override fun onError(t: Throwable) {
        UserTaskModel.taskInfoLiveData.postValue(null) // 请求失败时清空任务信息
    }

    override fun onSuccess(resp: Any?) {
        val response = resp as BaseResponse<LiveUserTaskInfoResp?>?
        if (response.isResponseSuccess()) {
            UserTaskModel.taskInfoLiveData.postValue(response?.data)
        } else {
            UserTaskModel.taskInfoLiveData.postValue(null) // 请求失败时清空任务信息
        }
    }
}
