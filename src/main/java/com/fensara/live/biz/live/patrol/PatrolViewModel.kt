/*
 * Fetches a channel's patrol configuration and reports each stage as a Result on resultFlow. A
 * collector such as PatrolEventCollector then copies the bean's fields into the per-field flows.
 */
package com.fensara.live.biz.live.patrol

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// ==================== PatrolViewModel.kt ====================
class PatrolViewModel : ViewModel() {

    /** 处理结果 */
    val resultFlow = MutableSharedFlow<Result<PatrolConfigBean>>()

    /**
     * These shared flows have no replay. A value emitted while nothing is collecting is dropped,
     * and emit waits for any active collectors.
     */
    val coverHandledFlow = MutableSharedFlow<Boolean?>()

    val avatarHandledFlow = MutableSharedFlow<Boolean?>()

    /**
     * Holds the latest score, starting at null, so that late collectors still see the current
     * value.
     */
    val curBtLevelScoreFlow = MutableStateFlow<Int?>(null)

    /** 巡查获取配置 */
    fun fetchPatrolConfig(channelId: String) {
        viewModelScope.launch {
            try {
                resultFlow.emit(Result(null, ResultCode.Loading))

                val response = LiveApiService.getPatrolConfig(channelId)
                if (response.isSuccess()) {
                    val bean = response.data
                    // A successful response without data is reported as Null rather than
                    // Successful, so a Successful result never carries null data.
                    if (null == bean)
                        resultFlow.emit(Result(null, ResultCode.Null))
                    else
                        resultFlow.emit(Result(bean, ResultCode.Successful))
                } else {
                    resultFlow.emit(Result(null, ResultCode.Error))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                resultFlow.emit(Result(null, ResultCode.Error))
            }
        }
    }
}
