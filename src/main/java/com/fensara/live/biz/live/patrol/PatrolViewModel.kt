/*
 * Fetches a channel's patrol configuration and reports each stage as a Result on resultFlow. A
 * collector such as PatrolEventCollector then copies the bean's fields into the per-field flows.
 */
package com.fensara.live.biz.live.patrol

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import okhttp3.RequestBody.Companion.toRequestBody
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// ==================== PatrolViewModel.kt ====================
class PatrolViewModel : ViewModel() {

    /** 处理结果; the latest is replayed, so the panel drawn after a fast reply still gets it. */
    val resultFlow = MutableSharedFlow<Result<PatrolConfigBean>>(replay = 1)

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

    val genderState = MutableStateFlow<Int?>(null)

    /** The config last published as successful; the actions read the host's user id from it. */
    private var config: PatrolConfigBean? = null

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
                    else {
                        config = bean
                        resultFlow.emit(Result(bean, ResultCode.Successful))
                    }
                } else {
                    resultFlow.emit(Result(null, ResultCode.Error))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                resultFlow.emit(Result(null, ResultCode.Error))
            }
        }
    }

    /**
     * Sends one moderation request; success runs onSuccess and shows the success toast, a refused
     * request shows the server's message and a thrown one the generic error.
     */
    private fun request(call: suspend () -> BaseResponse<*>, onSuccess: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                val response = call()
                if (response.isSuccess()) {
                    onSuccess()
                    ToastUtils.show(StringsHelper.getString("success"))
                } else {
                    ToastUtils.show(response.errorMessage())
                }
            } catch (e: Exception) {
                ErrorToastHandler(e)
            }
        }
    }

    private fun api() = RetrofitManager.create(LiveApiService.HOST, LiveApi::class.java)

    /** Sets the host's gender; the config is published again with it. */
    fun changeGender(gender: Int) = request({
        val body = GsonHolder.gson.toJson(
            hashMapOf("gender" to gender.toString(), "modifyUserId" to config?.userId?.toString())
        ).toRequestBody(null)
        api().updateUserProfile(AccountModel.getToken(), body)
    }) {
        config = config?.copy(gender = gender)
        resultFlow.emit(Result(config, ResultCode.Successful))
    }

    /** Moves the host to the level of the given score. */
    fun modifyLevelScore(score: Int?, levels: List<LevelScore?>?) = request({
        api().modifyLevelSort(AccountModel.getToken(), config?.userId?.toString(), score?.toString())
    }) {
        curBtLevelScoreFlow.value = score
    }

    /** Flags the host's avatar as a profile violation. */
    fun handleAvatar(channelId: String) = request({ LiveApiService.updateUserField("avatar", channelId) }) {
        avatarHandledFlow.emit(true)
    }

    /** Flags the live cover as a profile violation. */
    fun handleCover(channelId: String) = request({ LiveApiService.reportViolation("photo", channelId) }) {
        coverHandledFlow.emit(true)
    }

    /** Reports the live itself, which closes it. */
    fun closeLive(channelId: String) = request({ LiveApiService.reportViolation("live", channelId) }) {}
}
