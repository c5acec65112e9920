/*
 * Holds the state of one gift call screen. It copies GiftCallConnectManager.channelName when
 * constructed, fetches the call room for that channel into roomLiveData, and tracks a 30-second
 * countdown that startCountdown begins and reset clears.
 */
package com.fensara.live.biz.live.call.gift

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveGiftCallRoom
import com.fensara.live.biz.live.LiveOnAskGiftMessagePkg
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 礼物视频通话相关的 ViewModel
 * 负责数据获取和业务逻辑处理
 */
class GiftCallVM : ViewModel() {

    // --- 礼物视频专用 LiveData ---
    val roomLiveData = MutableLiveData<LiveGiftCallRoom>()

    // --- 礼物视频相关字段 ---
    var startTimeMillis: Long = 0L
    var pendingUid: Long? = null
    var pendingMessagePkg: LiveOnAskGiftMessagePkg? = null
    /**
     * A snapshot taken at construction, so later changes to GiftCallConnectManager.channelName are
     * not seen by fetchGiftCallRoom.
     */
    var channelName: String?
    var callStamp: Long? = null
    var callStartTime: Long? = null

    init {
        channelName = GiftCallConnectManager.channelName
    }


    /**
     * Counts down from a 30000 ms window and rounds half-up to whole seconds. With 12400 ms
     * elapsed, 17600 ms remain and the result is 18; with 29600 ms elapsed, 400 ms remain and the
     * result is 0. Past 30 s, or before startCountdown, the result is 0.
     */
    fun getRemainingSeconds(): Long {
        if (startTimeMillis <= 0) return 0
        val remaining = 30000 - (SystemClock.elapsedRealtime() - startTimeMillis)
        return BigDecimal.valueOf(if (remaining >= 0) remaining else 0L)
            .divide(BigDecimal(1000), RoundingMode.HALF_UP)
            .toLong()
    }

    fun startCountdown() {
        // elapsedRealtime is monotonic, so changes to the wall clock do not shift the countdown.
        startTimeMillis = SystemClock.elapsedRealtime()
    }

    fun fetchGiftCallRoom() {
        LiveApiService.instance.getGiftCallRoom(
            channelName,
            object : Callback<BaseResponse<LiveGiftCallRoom>>() {
                // postValue lets this callback run off the main thread. Unsuccessful responses and
                // null data leave roomLiveData unchanged.
                override fun onSuccess(response: BaseResponse<LiveGiftCallRoom>?) {
                    val data = response?.data as? LiveGiftCallRoom
                    if (isSuccess(response) && data != null) {
                        roomLiveData.postValue(data)
                    }
                }
            }
        )
    }

    /**
     * 重置状态
     */
    fun reset() {
        // Setting startTimeMillis to 0 makes getRemainingSeconds return 0 until startCountdown is
        // called again.
        startTimeMillis = 0L
        pendingMessagePkg = null
    }
}
