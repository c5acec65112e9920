/*
 * Loads the video config and creates or closes a guide live room over the network, and runs a
 * once-per-second counter. Each public method launches a coroutine in viewModelScope, so all work
 * is cancelled when the ViewModel is cleared. Results are published to LiveData as a Result whose
 * code is Successful, Null or Error. Observers read the LiveData fields rather than return values.
 */
package com.live.popup.anchor_guide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.web.AnchorLiveApiService
import com.live.web.LiveApi
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AnchorGuideViewModel : ViewModel() {

    // 每秒发射一次递增的计数
    private val _intervalFlow: Flow<Int> = flow {
        var index = 0
        // The flow is cold: each collector gets its own counter starting at 0. The loop ends once
        // the collecting coroutine is cancelled.
        while (currentCoroutineContext().isActive) {
            emit(index)
            index++
            delay(1000)
        }
    }

    // 获取视频信息配置
    val videoConfigResult = MutableLiveData<Result<VideoConfig>>()

    // 创建引导页直播间
    val createRoomResult = MutableLiveData<Result<CreateGuideLiveRoomResp>>()

    // 关闭引导页直播间
    val closeRoomResult = MutableLiveData<Result<Boolean>>()

    val timeIndexLiveData: MutableLiveData<Int> = MutableLiveData()


    /**
     * 创建引导页直播间
     */
    fun createGuideLiveRoom() {
        // A non-null data gives Successful, null data gives Null, and any exception gives Error,
        // with a null payload in both failure cases.
        viewModelScope.launch {
            try {
                val response = AnchorLiveApiService.instance.createGuideLiveRoom()
                val data = response.data
                if (data != null) {
                    createRoomResult.value =
                        Result(data, ResultCode.Successful)
                } else {
                    createRoomResult.value =
                        Result(null, ResultCode.Null)
                }
            } catch (e: Exception) {
                createRoomResult.value = Result(null, ResultCode.Error)
            }
        }
    }

    fun startTimeIndices() {
        viewModelScope.launch {
            // Each call starts an independent counter from 0. Repeated calls leave several
            // collectors writing to the same LiveData.
            _intervalFlow.collect { time ->
                timeIndexLiveData.value = time
            }
        }
    }

    fun fetchVideoConfig() {
        viewModelScope.launch {
            try {
                val token = AccountModel.instance.getAccessToken()
                // A LiveApi is created per call from the Retrofit instance for HOST, and the
                // access token is passed explicitly.
                val response = RetrofitManager.instance.getRetrofit(AnchorLiveApiService.HOST)
                    .create(LiveApi::class.java).fetchVideoConfig(token)
                val data: VideoConfig? = response.data
                if (data != null) {
                    videoConfigResult.value = Result(data, ResultCode.Successful)
                } else {
                    videoConfigResult.value = Result(null, ResultCode.Null)
                }
            } catch (e: Exception) {
                videoConfigResult.value = Result(null, ResultCode.Error)
            }
        }
    }

    /**
     * 关闭引导页直播间
     */
    fun closeGuideLiveRoom(channelId: String, optStatus: Int) {
        viewModelScope.launch {
            try {
                val response = AnchorLiveApiService.instance.closeGuideLiveRoom(channelId, optStatus)
                // isSuccess on the response chooses between the Successful and Null codes.
                if (response.isSuccess()) {
                    // In every branch the payload is optStatus == 0, so 0 gives true and 1 gives
                    // false, whatever the result code.
                    closeRoomResult.value =
                        Result(optStatus == 0, ResultCode.Successful)
                } else {
                    closeRoomResult.value = Result(optStatus == 0, ResultCode.Null)
                }
            } catch (e: Exception) {
                closeRoomResult.value = Result(optStatus == 0, ResultCode.Error)
            }
        }
    }
}
