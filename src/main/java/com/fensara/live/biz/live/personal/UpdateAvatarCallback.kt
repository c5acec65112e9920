/*
 * Turns the avatar update response into an UploadBean for ProfileVM with index -1 and no local
 * path. Success needs a success response and a non-empty thumbUrl, and it also refreshes the
 * account info. Anything else, including a thrown error, posts a failure.
 */
package com.fensara.live.biz.live.personal

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.registration.UpdateMediaResult
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccessResponse

class UpdateAvatarCallback(
        private val vm: ProfileVM
) : Callback<Any>() {
    override fun onSuccess(response: Any?) {

        response as BaseResponse<UpdateMediaResult>?
        val url = response?.data?.thumbUrl
        if (response.isSuccessResponse() && !url.isNullOrEmpty()) {
            vm.uploadResult.postValue(ProfileVM.UploadBean(true, -1, url, null))
            AccountModel.instance.updateAccountInfo(false, null)
        } else {
            vm.uploadResult.postValue(ProfileVM.UploadBean(false, -1, null, null))
        }
    }

    override fun onError(t: Throwable) {
        vm.uploadResult.postValue(ProfileVM.UploadBean(false, -1, null, null))
    }
}
