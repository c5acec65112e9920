/*
 * Permission callback for the uploader. onGranted, called with the all flag, opens the source
 * picker through chooseFile. onDenied, called with the never flag, starts nothing.
 */
package com.fensara.live.biz.live.utils.oss

import com.hjq.permissions.OnPermissionCallback
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler

class SelectImgOrVideoCallback(val uploadHelper: LiveOssFileUploader, val file: NetworkJSApiHandler.NetRequestFile) :
    OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        permissions.toString()
        file.type
        uploadHelper.chooseFile()
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        permissions.toString()
    }
}
