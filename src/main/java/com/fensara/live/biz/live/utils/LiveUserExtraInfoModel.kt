/*
 * Holds the current user's extra info in a process-wide singleton and refreshes it from the server
 * on demand. fetchExtraUserInfo requests the logged-in user's data. Each response is posted to two
 * LiveData holders, a regular one and one built to allow null, so observers receive either the new
 * object or null.
 */
package com.fensara.live.biz.live.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.UserInfoExtra
import com.fensara.live.biz.live.utils.livedata.UnPeekLiveData
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

object LiveUserExtraInfoModel {
    val extraInfoLiveData = MutableLiveData<UserInfoExtra>()
    private val unPeekExtraInfoLiveData: UnPeekLiveData<UserInfoExtra> =
        UnPeekLiveData.Builder<UserInfoExtra>().setAllowNullValue(true).create()
    /**
     * Only a successful response with code 0 and non-null data changes this. Failures post null to
     * observers but keep the last good value here, so these getters can still return data while
     * the LiveData holds null.
     */
    var extraInfo: UserInfoExtra? = null
        private set
    val userExtraInfo get() = extraInfo
    val userInfoExtra get() = extraInfo
    val currentExtra get() = extraInfo
    val currentUserExtra get() = extraInfo

    fun get() = extraInfo
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun refreshExtraInfo() = fetchExtraUserInfo()

    fun fetchExtraUserInfo() {
        LiveApiService.getUserInfoExtra(
            AccountModel.getUserId(),
            object : Callback<BaseResponse<UserInfoExtra>>() {
                override fun onSuccess(result: BaseResponse<UserInfoExtra>?) {
                    if (result != null && result.code == 0 && result.data != null) {
                        extraInfo = result.data
                        unPeekExtraInfoLiveData.postValue(extraInfo)
                        extraInfoLiveData.postValue(extraInfo)
                    } else {
                        unPeekExtraInfoLiveData.postValue(null)
                        extraInfoLiveData.postValue(null)
                    }
                }

                override fun onError(t: Throwable) {
                    extraInfoLiveData.postValue(null)
                    unPeekExtraInfoLiveData.postValue(null)
                }
            })
    }
}
