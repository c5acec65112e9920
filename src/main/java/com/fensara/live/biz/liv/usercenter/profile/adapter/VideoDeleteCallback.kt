/*
 * Moves the result of a video delete request onto the main thread: a failure schedules
 * DeleteFailedTask and a success schedules UploadCompleteTask, each given this callback, the
 * loading dialog and 1, where PhotoDeleteCallback passes 0.
 */
package com.fensara.live.biz.liv.usercenter.profile.adapter

import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.biz.registration.UpdateMediaResult
import io.reactivex.android.schedulers.AndroidSchedulers

class VideoDeleteCallback(
        @JvmField val adapter: UserVideoEditAdapter,
        val dialog: LoadingDialog
) : Callback<BaseResponse<List<@JvmSuppressWildcards UpdateMediaResult>?>>() {
    override fun onError(throwable: Throwable) {
        AndroidSchedulers.mainThread().scheduleDirect(DeleteFailedTask(this, dialog, 1))
    }

    override fun onSuccess(responseBody: BaseResponse<List<UpdateMediaResult>?>?) {
        // The response body may be null and reaches the task unchecked.
        AndroidSchedulers.mainThread().scheduleDirect(UploadCompleteTask(this, dialog, responseBody, 1))
    }
}
