/*
 * Handles the server's answer to a photo upload on the main thread: code 0 shows the returned
 * photo list, anything else clears the failed slot and shows the server message.
 */
package com.live.profile_edit.adapter

import com.fensara.live.biz.registration.UpdateMediaResult
import com.fensara.live.network.BaseResponse
import com.live.profile_edit.MpkMediaUpload

class CoinsUpdateRunnable(
    private val adapter: UserPhotoEditAdapter,
    private val response: BaseResponse<*>?
) : Runnable {

    override fun run() {
        if (response?.code == 0) {
            @Suppress("UNCHECKED_CAST")
            MpkMediaUpload.fromUpdateResults(
                response.data as? List<UpdateMediaResult>,
                UserPhotoUploadCallback(adapter)
            )
        } else {
            UserPhotoEditAdapter.resetLastUpload(adapter, response?.msg)
        }
    }
}
