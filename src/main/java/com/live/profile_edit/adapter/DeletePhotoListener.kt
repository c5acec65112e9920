/*
 * The delete icon of one photo slot: asks the server to delete that media (action type 3) under a
 * loading dialog, then shows the photo list the server returns; a failure keeps the list and shows
 * the error.
 */
package com.live.profile_edit.adapter

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.registration.UpdateMediaRequest
import com.fensara.live.biz.registration.UpdateMediaResult
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.ToastUtils
import com.live.profile_edit.MpkMediaUpload
import com.live.profile_edit.PhotoUploadView
import io.reactivex.android.schedulers.AndroidSchedulers

class DeletePhotoListener(private val adapter: UserPhotoEditAdapter, private val position: Int) :
    PhotoUploadView.OnClickDeleteIcon {

    override fun onDelete(photoView: PhotoUploadView): Boolean {
        // A missing item or an empty mediaId ends here with no request and no loading dialog,
        // since there is no server media to delete.
        val item = adapter.getItem(position) ?: return false
        if (item.mediaId.isEmpty()) return false
        val dialog = LoadingDialog(photoView.context)
        dialog.show()
        val request = UpdateMediaRequest()
        request.deleteMediaId = item.mediaId
        request.actionType = 3
        LiveApiService.updateMedia(request, object : Callback<BaseResponse<List<UpdateMediaResult>?>>() {
            override fun onSuccess(data: BaseResponse<List<UpdateMediaResult>?>?) {
                // The network callback may run on any thread, so dismissing the dialog and
                // touching the list are posted to the main thread.
                AndroidSchedulers.mainThread().scheduleDirect {
                    dialog.dismiss()
                    // Only code 0 counts as deleted; the returned list, possibly null, goes to
                    // fromUpdateResults, which passes the rebuilt list to the adapter through
                    // UserPhotoUploadCallback.
                    if (data?.code == 0) {
                        MpkMediaUpload.fromUpdateResults(data.data, UserPhotoUploadCallback(adapter))
                    } else {
                        ToastUtils.show(data?.msg ?: "")
                    }
                }
            }

            override fun onFailure(t: Throwable) {
                // The dialog is dismissed on this path too, so a failed request does not leave it
                // showing.
                AndroidSchedulers.mainThread().scheduleDirect {
                    dialog.dismiss()
                    ToastUtils.show(t.message ?: "")
                }
            }
        })
        // False is returned on every path, including after the request is sent; the list changes
        // only once the server answers.
        return false
    }
}
