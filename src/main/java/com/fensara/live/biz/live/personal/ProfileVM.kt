/*
 * Holds the state of a profile editing screen and reports results through LiveData instead of
 * return values. Upload callbacks record each chosen local path in pendingIndexes and later post
 * an UploadBean to uploadResult, which tells observers the slot an image belongs to. Saving sends
 * the edited fields and the ordered image list on an IO coroutine and posts the outcome to
 * saveResult.
 */
package com.fensara.live.biz.live.personal

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.UserProfileImg
import com.fensara.live.biz.live.utils.oss.LiveOssFileUploader
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler
import com.fensara.live.biz.registration.UserInfoRequest
import com.fensara.live.network.upload.OssFileUploader
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isSuccessResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *
 * 个人信息viewmodel
 *
 */
class ProfileVM : ViewModel() {

    companion object {
        /**
         * Slot index for an image that fills no photo slot, as used by TakePhotoCallback for the
         * avatar.
         */
        const val NO_PIC_INDEX = -1
    }

    val ConstPhotoRequestFile
        get() = NetworkJSApiHandler.NetRequestFile().also {
            it.height = 204
            it.width = 272
            it.id = "file"
            it.type = 1
        }

    val ConstAvatarRequestFile
        get() = NetworkJSApiHandler.NetRequestFile().also {
            it.height = 120
            it.width = 120
            it.id = "file"
            it.type = 1
        }


    // 照片上传的结果回调
    data class UploadBean(
            val isSuccess: Boolean,  // 是否成功
            val index: Int,  // 上传的是第几张-
            val path: String?,  // oss返回的地址
            val localPath: String? // 本地地址
    )

    /**
     * 保存结果
     */
    val saveResult = MutableLiveData<Boolean>()

    /**
     * 照片上传结果
     */
    val uploadResult = MutableLiveData<UploadBean>()
    var isPickingImage = false

    /** An album image was added or removed since the last save. */
    var imagesChanged = false

    /** Close the screen once the running save succeeds. */
    var finishAfterSave = false

    /**
     * pending upload index by local path
     */
    val pendingIndexes = hashMapOf<String?, Int>()

    /**
     * Supported Language List
     */
    val languages = MutableLiveData<List<String>>()


    /**
     * UploadPhotoFile
     */
    var fileUploader: OssFileUploader? = null

    /**
     * UploadPhotoFile
     */
    var ossUploader: LiveOssFileUploader? = null


    /**
     * 是否正在提交账户信息
     */
    var isLoading = false

    /**
     * 是否正在上传照片
     */
    var isUploading = false

    var language: String? = AccountModel.instance.language

    fun createAvatarRequestFile() = ConstAvatarRequestFile

    fun createPhotoRequestFile() = ConstPhotoRequestFile

    /**
     * Picks and uploads a new avatar; TakePhotoCallback sets it as the avatar.
     */
    fun takePhoto(activity: FragmentActivity) {
        isPickingImage = true
        if (fileUploader?.activity !== activity) {
            fileUploader = OssFileUploader(activity)
        }
        fileUploader?.callback = TakePhotoCallback(this)
        fileUploader?.selectAndUpload(createAvatarRequestFile())
    }

    /**
     * Picks and uploads an album image for slot index; TakeProfilePhotoCallback posts it.
     */
    fun takeProfilePhoto(activity: FragmentActivity, index: Int) {
        isPickingImage = false
        if (ossUploader?.activity !== activity) {
            ossUploader = LiveOssFileUploader(activity, false)
        }
        ossUploader?.callback = TakeProfilePhotoCallback(this, index)
        ossUploader?.fetchOssSignature(createPhotoRequestFile())
    }

    /**
     * 保存用户信息
     */
    fun saveUserInfo(
            aboutMe: String,
            nickName: String,
            birthday: String,
            country: String,
            img: List<UserProfileImg>?
    ): String? {
        // A null or empty list is rejected at once with a localized message; null is returned
        // whenever the save was started.
        if (img.isNullOrEmpty()) {
            return StringsHelper.getString("profile_image_limit")
        }
        // Writes each image's list position into its sort, changing the caller's objects, so three
        // images get 0, 1 and 2.
        img.forEachIndexed { index, userPhoto ->
            userPhoto.sort = index
        }

        viewModelScope.launch(Dispatchers.IO) {
            val curId = language ?: ""
            kotlin.runCatching {
                LiveApiService.updateUserInfo(
                        UserInfoRequest(aboutMe, birthday, curId, nickName, img, country)
                )
            }.onSuccess {
                // Posts true only when the response is a success and its data is exactly true;
                // null data counts as failure.
                saveResult.postValue(it.isSuccessResponse() && it.data == true)
                language = curId
                // Runs whenever the request returned without throwing, even when false was posted
                // above.
                AccountModel.instance.updateAccountInfo(false, null)
            }.onFailure {
                saveResult.postValue(false)
            }
        }
        return null
    }
}
