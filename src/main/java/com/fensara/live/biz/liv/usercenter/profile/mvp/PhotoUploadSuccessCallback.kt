package com.fensara.live.biz.liv.usercenter.profile.mvp

import android.webkit.ValueCallback
import com.fensara.live.biz.entity.Media
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import io.reactivex.android.schedulers.AndroidSchedulers

class PhotoUploadSuccessCallback(
    private val mediaList: List<Media>?,
    private val callback: ValueCallback<ArrayList<MediaUpload>>,
) : Callback<BaseResponse<List<Media>>>() {

    override fun onSuccess(data: BaseResponse<List<Media>>?) {
        // A null response or a failed code or null data sends nothing to the callback.
        data ?: return
        if (data.code == 0 && data.data != null) {
            val sortedList = ArrayList<Media>()
            // The existing list comes first and the new server items follow, so earlier media keep
            // their order; a null mediaList adds nothing.
            mediaList?.let { sortedList.addAll(it) }
            sortedList.addAll(data.data!!)
            val mediaUploadList = ArrayList<MediaUpload>()
            sortedList.forEach { media ->
                if ("photo" == media.mediaType) {
                    val mediaUpload = MediaUpload(media.mediaId, media.mediaType, media.thumbUrl, "", "upload_success")
                    mediaUpload.coins = media.coins
                    mediaUpload.remoteMiddleUrl = media.middleThumbUrl
                    mediaUpload.remoteLargeUrl = media.mediaUrl
                    mediaUploadList.add(mediaUpload)
                }
            }
            // The last argument 0 marks the photo list, and the callback is posted to the main
            // thread.
            AndroidSchedulers.mainThread().scheduleDirect(MediaListCallback(callback, mediaUploadList, 0))
        }
    }
}
