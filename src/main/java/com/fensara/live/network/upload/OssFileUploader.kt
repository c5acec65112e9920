package com.fensara.live.network.upload

import androidx.fragment.app.FragmentActivity
import com.fensara.live.biz.live.utils.oss.LiveOssFileUploader
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler

/**
 * The OSS uploader of the profile and web screens: LiveOssFileUploader with cropping on, started
 * by selectAndUpload (signature first, then the chooser).
 */
class OssFileUploader(activity: FragmentActivity) : LiveOssFileUploader(activity, true) {
    fun selectAndUpload(file: NetworkJSApiHandler.NetRequestFile) = fetchOssSignature(file)

    interface ImageSelectAndUploadCallback : LiveOssFileUploader.ImageSelectAndUploadCallback
}
