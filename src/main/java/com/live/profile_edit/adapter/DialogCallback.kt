/*
 * Passes a network result for the photo adapter to the main thread: the loading dialog closes,
 * then a success response goes to CoinsUpdateRunnable and a failure to UploadFailedRunnable.
 */
package com.live.profile_edit.adapter

import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import io.reactivex.android.schedulers.AndroidSchedulers

class DialogCallback(val adapter: UserPhotoEditAdapter, val dialog: LoadingDialog) : Callback<BaseResponse<*>>() {
    override fun onSuccess(response: BaseResponse<*>?) {
        AndroidSchedulers.mainThread().scheduleDirect {
            dialog.dismiss()
            CoinsUpdateRunnable(adapter, response).run()
        }
    }

    override fun onFailure(throwable: Throwable) {
        AndroidSchedulers.mainThread().scheduleDirect {
            dialog.dismiss()
            UploadFailedRunnable(adapter, throwable).run()
        }
    }
}
