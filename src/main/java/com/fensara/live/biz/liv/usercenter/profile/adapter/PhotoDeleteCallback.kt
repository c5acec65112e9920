/*
 * Moves the result of a photo delete request onto the main thread: a failure schedules
 * DeleteFailedTask and a success schedules UploadCompleteTask, each given this callback, the
 * loading dialog and 0, where VideoDeleteCallback passes 1.
 */
package com.fensara.live.biz.liv.usercenter.profile.adapter

import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.biz.registration.UpdateMediaResult
import io.reactivex.android.schedulers.AndroidSchedulers

class PhotoDeleteCallback(
        @JvmField val adapter: UserPhotoEditAdapter,
        val dialog: LoadingDialog
) : Callback<BaseResponse<List<@JvmSuppressWildcards UpdateMediaResult>?>>() {

    override fun onError(throwable: Throwable) {
        AndroidSchedulers.mainThread().scheduleDirect(DeleteFailedTask(this, dialog, 0))
    }

    override fun onSuccess(responseBody: BaseResponse<List<UpdateMediaResult>?>?) {
        // The response body may be null and is passed on without a check.
        AndroidSchedulers.mainThread().scheduleDirect(UploadCompleteTask(this, dialog, responseBody, 0))
    }
}
