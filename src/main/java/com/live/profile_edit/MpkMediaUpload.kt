/*
 * Models one media item on the profile edit screen and holds the photo and video count limits. The
 * limits are read from dynamic config, with defaults. fromUpdateResults turns server results into
 * items and hands the list to a callback.
 */
package com.live.profile_edit

import android.webkit.ValueCallback
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.registration.UpdateMediaResult
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.Media
import com.fensara.live.network.ApiService

@KeepNotProguard
data class MpkMediaUpload(
    var mediaId: String = "", //后台返回id，上传以后才有
    var mediaType: String? = "",//图片类型为photo
    var remoteUrl: String? = "",//图片缩略图链接，后台返回 thumbUrl
    var localPath: String? = "",
    var uploadType: String? = "" //本地使用字段，upload_success \upload_before(添加图片图标)
){
    /**
     * Config values are read once, when the companion is first initialised. Later config changes
     * do not reach these fields.
     */
    companion object {
        const val FEEDBACK_PHOTO_COUNT_LIMIT = 5 // 意见反馈界面图片的数量限制

        //最小的免费图片数量
        @JvmField
        var FREE_PHOTO_COUNT_MIN = DynamicConfigManager.getInstance().getInt("anchor_free_photo_min", 3)

        //最大的免费图片数量
        private var FREE_PHOTO_COUNT_LIMIT = DynamicConfigManager.getInstance().getInt("anchor_free_photo_max", 6)

        //收费图片的最大数量
        @JvmField
        var FEE_PHOTO_COUNT_LIMIT = DynamicConfigManager.getInstance().getInt("anchor_fee_photo_max", 3)
        /**
         * Computed once from the two values above. With the defaults, 6 + 3 = 9. Reassigning
         * either part later does not change this total.
         */
        @JvmField
        var PHOTO_COUNT_LIMIT = FREE_PHOTO_COUNT_LIMIT + FEE_PHOTO_COUNT_LIMIT

        private var FREE_VIDEO_COUNT_MIN = DynamicConfigManager.getInstance().getInt("anchor_free_video_min", 1)


        //最大的免费视频数量
        private var FREE_VIDEO_COUNT_LIMIT = DynamicConfigManager.getInstance().getInt("anchor_free_video_max", 6)

        //收费视频的数量
        private var FEE_VIDEO_COUNT_LIMIT = DynamicConfigManager.getInstance().getInt("anchor_fee_video_max", 3)
        /**
         * With the defaults, 6 + 3 = 9. It is fixed at initialisation, like the photo total.
         */
        private var VIDEO_COUNT_LIMIT = FREE_VIDEO_COUNT_LIMIT + FEE_VIDEO_COUNT_LIMIT

        fun createPlaceholder(): MpkMediaUpload {
            return MpkMediaUpload(
                uploadType = "upload_before"
            )
        }

        /**
         * Only "photo" items are kept, so videos are dropped. A null list gives an empty list. The
         * callback runs synchronously on the calling thread.
         */
        fun fromUpdateResults(
            mediaList: List<UpdateMediaResult>?,
            callback: ValueCallback<ArrayList<MpkMediaUpload>>
        ) {
            val result = ArrayList<MpkMediaUpload>()

            if (mediaList != null) {
                for (item in mediaList) {
                    val media = MpkMediaUpload(
                        mediaId = item.mediaId,
                        mediaType = item.mediaType,
                        remoteUrl = item.thumbUrl,
                        uploadType = "upload_success"
                    )
                    if ("photo" == item.mediaType) {
                        media.coins = item.coins
                        media.remoteMiddleUrl = item.middleThumbUrl
                        media.remoteLargeUrl = item.mediaUrl
                        // A null violation counts as false.
                        media.violation = item.violation == true
                        result.add(media)
                    }


                }
            }

            callback.onReceiveValue(result)
        }

        /**
         * Loads the account's charge (fee) media and joins them after the given media; the photos
         * reach callback on the main thread as upload items.
         */
        fun getPhotoUploadSuccessList(
            mediaList: List<Media>?,
            callback: ValueCallback<ArrayList<MpkMediaUpload>>
        ) {
            ApiService.getChargeMedia(AccountModel.getUserId().orEmpty(), MpkMediaUploadSuccessCallback(mediaList, callback))
        }
    }

    /**
     * These are declared in the body, so data-class equals, hashCode, copy and toString ignore
     * them.
     */
    var remoteMiddleUrl: String? = ""
    var remoteLargeUrl: String? = ""
    var violation = false
    var ossFilename: String? = ""
    var coins = -1
}
