/*
 * Adapts a nullable Callback to a (BaseResponse<TaskPendantBean>) -> Unit function, handing each
 * response unchanged to onSuccess.
 */
package com.live.web

import com.live.addition.task_pendant.TaskPendantBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class FutureStartInfoSuccess(val callback: Callback<BaseResponse<TaskPendantBean>>?) : (BaseResponse<TaskPendantBean>) -> Unit {
    override fun invoke(it: BaseResponse<TaskPendantBean>) {
        // Skipped when callback is null.
        callback?.onSuccess(it)
    }
}
