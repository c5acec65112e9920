/*
 * Handles one upload into photo slot index. The local path is mapped to that slot when it is
 * ready, and on success the slot is looked up by path and posted with the remote url and the local
 * path.
 */
package com.fensara.live.biz.live.personal

import com.fensara.live.biz.live.utils.oss.LiveOssFileUploader

class TakeProfilePhotoCallback(
        private val vm: ProfileVM,
        private val index: Int,
) : LiveOssFileUploader.ImageSelectAndUploadCallback {

    override fun cancel() {

    }

    // 文件路径
    override fun onPathReady(path: String?) {
        vm.pendingIndexes[path] = index
    }

    // 上传成功
    override fun onUploadSuccess(path: String?, url: String?) {
        if (path.isNullOrEmpty() || url.isNullOrEmpty()) {
            vm.uploadResult.postValue(ProfileVM.UploadBean(false, index, null, null))
            return
        }

        // A path that was never recorded returns without posting anything.
        val curIndex = vm.pendingIndexes[path] ?: return
        vm.uploadResult.postValue(ProfileVM.UploadBean(true, curIndex, url, path))

    }


    override fun onError() {

    }

    override fun onDismiss() {

    }
}
