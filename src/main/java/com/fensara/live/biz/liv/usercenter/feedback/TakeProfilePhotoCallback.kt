/*
 * Feeds the image picker and uploader events back into FeedbackViewModel. Dismiss sets
 * isUploading, while success, cancel and error clear it. A successful upload builds a fresh list
 * and assigns it, so observers of photos receive a new value.
 */
package com.fensara.live.biz.liv.usercenter.feedback

import android.text.TextUtils

import com.fensara.live.biz.live.utils.oss.LiveOssFileUploader
import com.fensara.live.utils.ToastUtils

import kotlin.ranges.coerceIn

class TakeProfilePhotoCallback(val viewModel: FeedbackViewModel) : LiveOssFileUploader.ImageSelectAndUploadCallback {

    override fun onPathReady(filePath: String?) {
    }

    override fun onDismiss() {
        viewModel.isUploading.value = true
    }

    override fun onUploadSuccess(path: String?, url: String?) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            ToastUtils.show("update error")
            viewModel.isUploading.value = false
        } else {
            //重新构建图片列表
            //移除占位元素
            val newList = mutableListOf<UploadBean>().apply {
                viewModel.photos.value.forEach {
                    add(it)
                }
                // With [P], the new item goes in at index 0, giving [A,P]. Then [A,P] gives
                // [A,B,P]. At three entries P is removed, and the new item is appended to [A,B].
                if (size >= 3) {
                    remove(FeedbackViewModel.addPlaceholder)
                }
            }//新增最新地址
            // With the placeholder, the target index is the current size minus one, clamped to 0..2; without it, the item is appended.
            newList.add(if (newList.contains(FeedbackViewModel.addPlaceholder)) (newList.size - 1).coerceIn(0, 2) else newList.size, UploadBean(true, false, path, url))
            //刷新视图
            viewModel.photos.value = newList
            viewModel.isUploading.value = false
        }
    }

    override fun cancel() {
        viewModel.isUploading.value = false
    }

    override fun onError() {
        ToastUtils.show("update error")
        viewModel.isUploading.value = false
    }
}
