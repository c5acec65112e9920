/*
 * Lets a nullable Callback act as a (Throwable) -> Unit function that passes failures straight to
 * its onFailure.
 */
package com.live.web

import com.live.addition.task_pendant.TaskPendantBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class FutureStartInfoFailure(val callback: Callback<BaseResponse<TaskPendantBean>>?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback?.onFailure(it)
    }
}
