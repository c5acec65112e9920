/*
 * Drives the avatar upload. A chosen path is recorded with NO_PIC_INDEX, and a finished upload's
 * url goes to LiveApiService.updateAvatar, whose UpdateAvatarCallback posts the final result.
 */
package com.fensara.live.biz.live.personal

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.upload.OssFileUploader

class TakePhotoCallback(
        private val vm: ProfileVM,
) : OssFileUploader.ImageSelectAndUploadCallback {


    fun onStart(result: String?) {

    }

    // 文件路径
    override fun onPathReady(path: String?) {
        vm.pendingIndexes[path] = ProfileVM.NO_PIC_INDEX
    }

    // 上传成功
    override fun onUploadSuccess(path: String?, url: String?) {
        // Without both a local path and a remote url the avatar is never updated, and a failure is
        // posted at once.
        if (path.isNullOrEmpty() || url.isNullOrEmpty()) {
            vm.uploadResult.postValue(ProfileVM.UploadBean(false, ProfileVM.NO_PIC_INDEX, null, null))
            return
        }

        LiveApiService.updateAvatar(url, UpdateAvatarCallback(vm), null)
    }

    override fun onError() {

    }

    override fun cancel() {

    }

    override fun onDismiss() {

    }
}
