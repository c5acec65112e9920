/*
 * Closes a loading dialog when a request with no payload finishes. On error it also shows the
 * error message as a short toast, using the presenter's activity. Both paths post their UI work to
 * the main thread through RxAndroid's scheduler.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp

import android.widget.Toast
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import io.reactivex.android.schedulers.AndroidSchedulers

class ProfileEditDialogCallback(
    private val presenter: ProfileEditPresenter,
    private val dialog: LoadingDialog
) : Callback<BaseResponse<Void?>>() {

    /**
     * The response is not checked, so a reply with a non-zero code also just dismisses the dialog.
     */
    override fun onSuccess(baseResponse: BaseResponse<Void?>?) {
        AndroidSchedulers.mainThread().scheduleDirect {
            dialog.dismissDialog()
        }
    }

    override fun onError(throwable: Throwable) {
        AndroidSchedulers.mainThread().scheduleDirect {
            dialog.dismissDialog()
            Toast.makeText(presenter.activity, throwable.message, Toast.LENGTH_SHORT).show()
        }
    }

}
