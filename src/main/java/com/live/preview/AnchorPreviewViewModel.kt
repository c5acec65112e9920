/*
 * Creates a live room from the anchor preview screen and reports the outcome through LiveData.
 * createRoom suspends on the callback-based API through awaitCallback and then takes one of three
 * paths. A thrown error, or a null or unsuccessful response, produces an Error result with
 * liveReady 2. A successful response first stores the current cover (as JSON) and the title in
 * shared preferences, and then produces a Successful result with liveReady 1 only when channelId
 * and rtcToken are both non-empty. coverLiveData is read at save time, so it must be set before
 * createRoom runs for the cover to be kept.
 */
package com.live.preview

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import com.live.bean.CreateLiveRoomResp
import com.live.bean.LiveAskCopywritingResp
import com.live.popup.choose_room_cover.AnchorChooseRoomCoverPopupDialog
import com.live.web.AnchorLiveApiService
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.logger.CommonInfoLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.biz.live.party.prepare.LiveRegulationsViewModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.awaitCallback
import com.fensara.live.utils.isSuccess
import com.uc.common.util.text.StringUtil

@StabilityInferred(parameters = 0)
class AnchorPreviewViewModel : LiveRegulationsViewModel() {

    /**
     * Selected cover; createRoom serializes whatever it holds when a room is created successfully,
     * or saves an empty string when it is null.
     */
    val coverLiveData = MutableLiveData<AnchorChooseRoomCoverPopupDialog.CoverBean?>()
    val askCopywritingResult = MutableLiveData<Result<LiveAskCopywritingResp?>>()
    /**
     * Starts as an empty response with ResultCode.Null, so observers see a defined value before
     * any create call.
     */
    val createRoomResult = MutableLiveData<Result<CreateLiveRoomResp?>>(
        Result(
            CreateLiveRoomResp(),
            ResultCode.Null
        )
    )


    suspend fun createRoom(
        cover: String?,
        label: String?,
        title: String?,
        roomType: String?,
    ) {
        // Only a throw from the await lands in the catch; a returned null response is handled
        // further down.
        val response = try {
            awaitCallback<BaseResponse<CreateLiveRoomResp>> { callback ->
                // Price and call ticket code are not set when creating the room
                AnchorLiveApiService.createRoom(
                    cover,
                    label,
                    title,
                    roomType,
                    null,
                    null,
                    callback
                )
            }
        } catch (e: Throwable) {
            LogUtil.getInstance().info("Anchor pattern", "create live room error")
            val result = CreateLiveRoomResp().apply {
                errorStr = e.toString()
                liveReady = 2
            }
            createRoomResult.postValue(Result(result, ResultCode.Error))
            LiveLogHelper.get().logTrace(
                TraceLogType.LiveFailed, LiveTraceLog.create(
                    -100,
                    e.message
                )
            )
            return
        }

        LiveLogHelper.get().log(
            LiveLogType.LiveCreateChannelResp,
            CommonInfoLog("code = ${response?.code}, channelId = ${response?.data?.channelId}, rtcTokenEmpty = ${response?.data?.rtcToken.isNullOrEmpty()}")
        )

        if (response == null || !isSuccess(response)) {
            val result = CreateLiveRoomResp().apply {
                // Uses the server message when there is one, or the localized "error" string when
                // the response is null or has no msg.
                errorStr = response?.msg ?: StringsHelper.getString("error")
                liveReady = 2
                code = response?.code
            }
            createRoomResult.postValue(Result(result, ResultCode.Error))
            // Uses -8888 as the trace code when there is no response to take a code from.
            LiveLogHelper.get().logTrace(
                TraceLogType.LiveFailed, LiveTraceLog.create(
                    response?.code ?: -8888,
                    response?.msg
                )
            )
            return
        }

        LogUtil.getInstance()
            .info("Anchor pattern", "create live room callback ${response.data?.channelId}")

        // The cover and title are saved on any successful response, even if the channel check
        // below then fails.
        SharedPreferenceUtil.putString(
            "key_last_live_cover",
            coverLiveData.value?.let {
                GsonHolder.gson.toJson(it)
            } ?: ""
        )
        SharedPreferenceUtil.putString("key_last_live_title", title ?: "")
        val channelId = response.data?.channelId
        val rtcToken = response.data?.rtcToken
        // If either field is empty, only a trace is logged and createRoomResult keeps its previous
        // value.
        if (StringUtil.isNotEmpty(channelId) && StringUtil.isNotEmpty(rtcToken)) {
            response.data?.liveReady = 1
            response.data?.code = response.code
            createRoomResult.postValue(Result(response.data, ResultCode.Successful))
        } else {
            LiveLogHelper.get()
                .logTrace(TraceLogType.LiveFailed, LiveTraceLog.create(response.code, response.msg ?: "data is null"))
        }
    }
}
