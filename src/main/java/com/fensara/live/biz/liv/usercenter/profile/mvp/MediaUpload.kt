/*
 * Models one photo or video upload item: its media id, type, thumbnail, local path and upload
 * status, plus coin price and larger remote URLs. Its companion holds the count limits, a gate
 * that decides whether fee media may be used, and event logging. It also turns server media into
 * lists of upload items for a ValueCallback. The getPhoto/getVideo methods fetch charge media and
 * hand the reply to a callback object, which merges, filters and posts the list to the main
 * thread. The collect methods filter a given list of UpdateMediaResult items and deliver the
 * result at once.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp

import android.text.TextUtils
import android.webkit.ValueCallback
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.app.AppConfig
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.Media
import com.fensara.live.network.ApiService
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.registration.UpdateMediaResult
import com.fensara.live.utils.logger.ClientEventLog
import com.fensara.live.utils.logger.LogType

/**
 * Only the five constructor properties take part in equals, hashCode, copy and toString; the
 * fields declared in the body do not.
 */
@KeepNotProguard
data class MediaUpload(
    var mediaId: String = "",
    var mediaType: String? = "", // media type photo or video
    var remoteUrl: String? = "", // 各种URL的thumb地址
    var localPath: String? = "", // local file path
    var uploadType: String? = "", // 上传状态
) {
    /**
     * Stays -1 until a converter copies the server's coin value, so placeholders keep -1.
     */
    var coins: Int = -1
    var remoteMiddleUrl: String? = "" // photo中等图地址
    var remoteLargeUrl: String? = "" // photo大图地址
    var ossFilename: String? = ""    // OSS上的文件名字


    companion object {
        const val PHOTO_COUNT_LIMIT = 9
        const val VIDEO_COUNT_LIMIT = 9

        /**
         * The fee and free caps add up to the overall cap for each type: 3 + 6 = 9.
         */
        const val FEE_PHOTO_COUNT_LIMIT = 3
        const val FEE_VIDEO_COUNT_LIMIT = 3

        const val FREE_PHOTO_COUNT_LIMIT = 6
        const val FREE_VIDEO_COUNT_LIMIT = 6

        const val FREE_PHOTO_COUNT_MIN = 3
        const val FREE_VIDEO_COUNT_MIN = 1

        const val FEEDBACK_PHOTO_COUNT_LIMIT = 5

        /**
         * Three checks run in order: the user must be special, the "fee_media" flag must be 1, and
         * the account level must be at least "fee_media_lowest_grade". A missing flag defaults to
         * 1 and a missing grade to 0, so both pass. Example: level 2 against a lowest grade of 3
         * returns false.
         */
        fun canUseFeeMedia(): Boolean {
            if (!AppConfig.isSpecialUser()) {
                return false
            }

            val feeMediaFlag = DynamicConfigManager.getInstance().getInt("fee_media", 1)
            if (feeMediaFlag != 1) {
                return false
            }

            val feeMeiaLowestGrade =
                DynamicConfigManager.getInstance().getInt("fee_media_lowest_grade", 0)
            return AccountModel.level >= feeMeiaLowestGrade

        }

        fun logFeeMediaEvent(
            extData: String,
            extData1: String?,
            extData2: String?,
            extData3: String?,
        ) {
            val mediaLogInfo = ClientEventLog()
            mediaLogInfo.event = "fee_media"
            mediaLogInfo.extData = extData
            // TextUtils.isEmpty is true for null, so the !! only runs on a non-empty value; null
            // and empty extras are both logged as "".
            mediaLogInfo.extData1 = if (TextUtils.isEmpty(extData1)) "" else extData1!!
            mediaLogInfo.extData2 = if (TextUtils.isEmpty(extData2)) "" else extData2!!
            mediaLogInfo.extData3 = if (TextUtils.isEmpty(extData3)) "" else extData3!!
            StatHelper.getInstance().log(LogType.ClientEvent, mediaLogInfo)
        }


        /**
         * Loads the account's charge (fee) media and joins them after the given free media; the
         * photos reach callback on the main thread as upload items.
         */
        fun getPhotoUploadSuccessList(
            mediaList: List<Media>?,
            callback: ValueCallback<ArrayList<MediaUpload>>,
        ) {
            // A null user id becomes an empty string and the request is still sent. If the reply
            // fails, the callback is never called.
            ApiService.getChargeMedia(AccountModel.getUserId().orEmpty(), PhotoUploadSuccessCallback(mediaList, callback))
        }

        /** Same as getPhotoUploadSuccessList, for the videos. */
        fun getVideoUploadSuccessList(
            mediaList: List<Media>?,
            callback: ValueCallback<ArrayList<MediaUpload>>,
        ) {
            ApiService.getChargeMedia(AccountModel.getUserId().orEmpty(), VideoUploadSuccessCallback(mediaList, callback))
        }

        /**
         * collect photo upload list
         */
        fun collectPhotoUploads(
            list: List<UpdateMediaResult>?,
            callback: ValueCallback<ArrayList<MediaUpload>>,
        ) {
            val mediaUploadList = ArrayList<MediaUpload>()
            // A null list still delivers an empty list, and the callback runs synchronously on the
            // caller's thread.
            list?.forEach { media ->
                val mediaUpload = MediaUpload(
                    media.mediaId,
                    media.mediaType,
                    media.thumbUrl,
                    "",
                    "upload_success"
                )
                // Items whose type is not "photo" are dropped. Kept items get an empty local path
                // and the status "upload_success".
                if ("photo" == media.mediaType) {
                    mediaUpload.coins = media.coins
                    mediaUpload.remoteMiddleUrl = media.middleThumbUrl
                    mediaUpload.remoteLargeUrl = media.mediaUrl
                    mediaUploadList.add(mediaUpload)
                }
            }
            callback.onReceiveValue(mediaUploadList)
        }

        /**
         * collect video upload list
         */
        fun collectVideoUploads(
            list: List<UpdateMediaResult>?,
            callback: ValueCallback<ArrayList<MediaUpload>>,
        ) {
            val mediaUploadList = ArrayList<MediaUpload>()
            list?.forEach { media ->
                val mediaUpload = MediaUpload(
                    media.mediaId,
                    media.mediaType,
                    media.thumbUrl,
                    "",
                    "upload_success"
                )
                // Only "video" items are kept; everything else matches collectPhotoUploads.
                if ("video" == media.mediaType) {
                    mediaUpload.coins = media.coins
                    mediaUpload.remoteMiddleUrl = media.middleThumbUrl
                    mediaUpload.remoteLargeUrl = media.mediaUrl
                    mediaUploadList.add(mediaUpload)
                }
            }
            callback.onReceiveValue(mediaUploadList)
        }

        /**
         * 创建一个初始化状态的media
         */
        fun createPlaceholder(): MediaUpload {
            // The id, type and URLs are empty and coins stays -1; only the "upload_before" status
            // sets it apart from loaded items.
            return MediaUpload("", "", "", "", "upload_before")
        }

    }


}
