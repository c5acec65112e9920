package com.fensara.live.biz.liv.usercenter.profile.mvp

import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Hands the profile-save result to ProfileEditResultRunnable on the main thread: 1 with the
 * response, 0 with the error.
 */
class SaveProfileCallback(
    @JvmField val presenter: ProfileEditPresenter,
    private val dialog: LoadingDialog,
) : Callback<BaseResponse<Boolean?>?>() {

    override fun onSuccess(data: BaseResponse<Boolean?>?) {
        AndroidSchedulers.mainThread().scheduleDirect(ProfileEditResultRunnable(this, dialog, data, 1))
    }

    override fun onError(t: Throwable) {
        AndroidSchedulers.mainThread().scheduleDirect(ProfileEditResultRunnable(this, dialog, t, 0))
    }
}
