/*
 * Handles an upload response. The existing media list is joined with the newly returned media, and
 * only photos are kept as MpkMediaUpload items. The result is delivered on the Android main
 * thread.
 */
package com.live.profile_edit

import android.webkit.ValueCallback
import com.fensara.live.biz.entity.Media
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import io.reactivex.android.schedulers.AndroidSchedulers

internal class MpkMediaUploadSuccessCallback(
    private val mediaList: List<Media>?,
    private val callback: ValueCallback<ArrayList<MpkMediaUpload>>
) :
    Callback<Any?>() {
    override fun onResponse(data: Any?) {
        // This is an unchecked cast of the raw response.
        data as BaseResponse<List<Media>?>?
        if (data != null && data.code == 0 && data.data != null) {
            val uiItems = ArrayList<Media>()
            // mediaList may be null. Existing items come before the new ones, and that
            // order reaches the callback.
            mediaList?.let { uiItems.addAll(it) }
            uiItems.addAll(data.data!!)

            val views = ArrayList<MpkMediaUpload>()
            for (uiItem in uiItems) {
                if ("photo" == uiItem.mediaType) {
                    val mediaUpload = MpkMediaUpload(
                        mediaId = uiItem.mediaId,
                        mediaType = uiItem.mediaType,
                        remoteUrl = uiItem.thumbUrl, uploadType = "upload_success"
                    )
                    mediaUpload.coins = uiItem.coins
                    mediaUpload.remoteMiddleUrl = uiItem.middleThumbUrl
                    mediaUpload.remoteLargeUrl = uiItem.mediaUrl
                    mediaUpload.violation = uiItem.violation

                    views.add(mediaUpload)
                }
            }

            // The callback is posted to the main thread, whichever thread delivered the response.
            AndroidSchedulers.mainThread().scheduleDirect {
                this.callback.onReceiveValue(views)
            }
        }
    }
}
