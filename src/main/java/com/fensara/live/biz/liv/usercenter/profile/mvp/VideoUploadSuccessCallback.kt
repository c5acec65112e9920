/*
 * Handles the charge-media reply for videos. On code 0 with non-null data, it puts the given media
 * list before the server items. It keeps only "video" entries, converted into "upload_success"
 * upload items, and posts them to the callback on the Android main thread. A null reply, a
 * non-zero code or null data never calls the callback.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp

import android.webkit.ValueCallback
import com.fensara.live.biz.entity.Media
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import io.reactivex.android.schedulers.AndroidSchedulers

class VideoUploadSuccessCallback(
    private val mediaList: List<Media>?,
    private val callback: ValueCallback<ArrayList<MediaUpload>>,
) : Callback<BaseResponse<List<Media>>>() {

    override fun onSuccess(data: BaseResponse<List<Media>>?) {
        data ?: return
        if (data.code == 0 && data.data != null) {
            val sortedList = ArrayList<Media>()
            // Existing media go before the new server items; a null mediaList adds nothing.
            mediaList?.let { sortedList.addAll(it) }
            sortedList.addAll(data.data!!)
            val mediaUploadList = ArrayList<MediaUpload>()
            sortedList.forEach { media ->
                if ("video" == media.mediaType) {
                    val mediaUpload = MediaUpload(media.mediaId, media.mediaType, media.thumbUrl, "", "upload_success")
                    mediaUpload.coins = media.coins
                    mediaUpload.remoteMiddleUrl = media.middleThumbUrl
                    mediaUpload.remoteLargeUrl = media.mediaUrl
                    mediaUploadList.add(mediaUpload)
                }
            }
            // The list reaches the ValueCallback through MediaListCallback with 1, where the photo
            // callback passes 0.
            AndroidSchedulers.mainThread().scheduleDirect(MediaListCallback(callback, mediaUploadList, 1))
        }
    }
}
