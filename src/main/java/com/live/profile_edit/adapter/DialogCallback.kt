/*
 * Passes a network result for the photo adapter to the main thread. It wraps the result, the
 * loading dialog and a flag in ComposeModifiers, using 1 for a success response and 0 for a
 * failure throwable.
 */
package com.live.profile_edit.adapter

import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import io.reactivex.android.schedulers.AndroidSchedulers

class DialogCallback(val adapter: UserPhotoEditAdapter, val dialog: LoadingDialog) : Callback<BaseResponse<*>>() {
    override fun onSuccess(response: BaseResponse<*>?) {
        AndroidSchedulers.mainThread().scheduleDirect(ComposeModifiers(this, dialog, response, 1))
    }

    override fun onFailure(throwable: Throwable) {
        AndroidSchedulers.mainThread().scheduleDirect(ComposeModifiers(this, dialog, throwable, 0))
    }
}
