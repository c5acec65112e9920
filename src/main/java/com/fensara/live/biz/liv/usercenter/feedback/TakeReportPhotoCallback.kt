/*
 * Handles image select-and-upload events for the report form and keeps uploading and the photo
 * list current. An upload that returns both a url and an oss path inserts a new UploadBean into a
 * copy of the list and publishes that copy. An error toasts and clears uploading.
 */
package com.fensara.live.biz.liv.usercenter.feedback

import android.text.TextUtils
import com.fensara.live.biz.live.utils.oss.LiveOssFileUploader
import com.fensara.live.utils.ToastUtils
import kotlin.ranges.coerceIn

class TakeReportPhotoCallback(private val viewModel: ReportViewModel) :
    LiveOssFileUploader.ImageSelectAndUploadCallback {

    override fun onDismiss() {
        viewModel.uploading.value = true
    }

    override fun onPathReady(path: String?) {
    }

    override fun onUploadSuccess(url: String?, ossPath: String?) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(ossPath)) {
            ToastUtils.show("update error")
            viewModel.uploading.value = false
        } else {
            val photosFlow = viewModel.photos
            // A fresh list is needed because reassigning the same mutated instance compares equal,
            // and the StateFlow would not emit.
            val newList  = mutableListOf<UploadBean>()

            newList.addAll(viewModel.photos.value)

            // At three or more entries the placeholder is dropped. remove matches by
            // UploadBean.equals, which compares all four fields.
            if (newList.size >= 3) {
                newList.remove(FeedbackViewModel.addPlaceholder)
            }

            // For example, from [placeholder] the index is 0, giving [new, placeholder]; from [a,
            // placeholder] it is 1, giving [a, new, placeholder].
            val insertIndex = (if (newList.contains(FeedbackViewModel.addPlaceholder)) newList.size - 1 else newList.size).coerceIn(0, 2)
            val newItem = UploadBean(
                true,            // isUploaded
                false,           // isAdd
                ossPath,         // path
                url              // url
            )
            newList.add(insertIndex, newItem)

            photosFlow.value = newList
            viewModel.uploading.value = false
        }
    }

    override fun cancel() {
        viewModel.uploading.value = false
    }

    override fun onError() {
        ToastUtils.show("update error")
        viewModel.uploading.value = false
    }
}
