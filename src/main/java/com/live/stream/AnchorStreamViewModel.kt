/*
 * Holds the anchor's live-room state and drives microphone switching. triggerMicro decides which
 * flags to pass to switchMicro, first asking the user through AudioTurnOffDialog when room music
 * is playing. switchMicro posts the new mic status to the server and, only on a successful
 * response, updates micStatusFlow and the RTC engine of livePlayer. Outcomes reach the user as
 * toasts, and triggerMicro returns true only when the server accepted the change. Extension
 * functions in the same package emit face-check, remote audio and remote join events into the
 * shared flows declared here.
 */
package com.live.stream

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.bean.LiveNormalize
import com.live.stream.base.AnchorLiveStreamPlayImpl
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.live.web.AnchorLiveApiService
import com.live.web.LiveApi
import com.fensara.live.biz.live.music.RoomMusicController
import com.fensara.live.biz.live.party.popup.AudioTurnOffDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import com.fensara.live.dialogs.activity_banner.Result as FaceResult

class AnchorStreamViewModel : ViewModel() {

    /**
     * While null, switchMicro still updates the server and micStatusFlow but leaves local audio
     * capture untouched.
     */
    var livePlayer: AnchorLiveStreamPlayImpl? = null

    var micAutoOpen = true

    val elapsedTimeFlow: MutableStateFlow<Long> = MutableStateFlow(0)

    /**
     * Carries null from initDataEmit and a Result holding the face status otherwise; with no
     * replay, values emitted while nobody collects are lost.
     */
    val faceMonitorResultFlow: MutableSharedFlow<FaceResult<Int>?> = MutableSharedFlow()

    /**
     * 麦克风开关中
     */
    val micSwitching = AtomicBoolean()

    /**
     * 切换麦克风
     * @param channelId 频道id
     * @param open 麦克风开关
     * @param allOpen 全部开关
     */
    suspend fun switchMicro(
        channelId: String?,
        open: Boolean,
        allOpen: Boolean
    ): BaseResponse<Boolean> {
        // The server gets 1 for an open mic and 0 for a closed one, and the same integer is later
        // published on micStatusFlow.
        val micStatus = if (open) 1 else 0
        // The body is a JSON object with channelId and micStatus, sent with no media type because
        // toRequestBody gets null.
        val body = GsonHolder.gson.toJson(
            hashMapOf<String, Any?>(
                "channelId" to channelId,
                "micStatus" to micStatus
            )
        ).toRequestBody(null)
        // The returned service object is cast to LiveApi, and setMicStatus is sent with the
        // current account token.
        val response = RetrofitManager.create(AnchorLiveApiService.HOST, LiveApi::class.java)
            .setMicStatus(
                AccountModel.instance.getToken(),
                body
            )
        // On a failed response nothing local changes, so micStatusFlow and the RTC engine keep
        // their previous state and the caller inspects the response.
        if (!response.isSuccess()) {
            return response
        }
        // Published before the engine is touched, so observers see the new status even when
        // livePlayer is null.
        micStatusFlow.value = micStatus
        livePlayer?.let {
            // A closed mic with allOpen false fully disables capture and mutes the local stream.
            if (!open && !allOpen) {
                it.rtcEngine?.enableLocalAudio(false)
                it.rtcEngine?.muteLocalAudioStream(true)
            } else {
                it.rtcEngine?.enableLocalAudio(true)
                when {
                    // A closed mic with allOpen true keeps capture enabled and the stream unmuted
                    // but records at volume 0, so the voice is silent while the stream keeps
                    // flowing.
                    !open && allOpen -> {
                        it.rtcEngine?.adjustRecordingSignalVolume(0)
                        it.rtcEngine?.muteLocalAudioStream(false)
                    }

                    else -> {
                        // This branch is reached only with open true, so recording returns to
                        // volume 100 and !open passes false to unmute the stream.
                        it.rtcEngine?.adjustRecordingSignalVolume(100)
                        it.rtcEngine?.muteLocalAudioStream(!open)
                    }
                }
            }
        }
        return response
    }

    /**
     * 开关麦克风，当后台音频播放会弹窗确认
     * @param fragmentManager FragmentManager
     * @param channelId 频道id
     * @param open 麦克风开关
     * @param manual 是否手动
     */
    suspend fun triggerMicro(
        fragmentManager: FragmentManager,
        channelId: String?,
        open: Boolean,
        manual: Boolean
    ): Boolean {
        // The dialog appears only when closing the mic while music is playing; a null controller
        // counts as not playing.
        if (!open && RoomMusicController.getInstance()?.isPlaying() == true) {
            // Suspends until the dialog reports an option or is dismissed; a dismissal without a
            // choice resumes with null, and the method returns false with no server call.
            val closeOption = suspendCancellableCoroutine<Int?> {
                AudioTurnOffDialog().apply {
                    onOptionSelectedListener = { option ->
                        it.resume(option)
                    }
                }.apply {
                    // The isCompleted check keeps a dismissal that follows a selection from
                    // resuming the continuation a second time.
                    dismissListener = {
                        if (!it.isCompleted) {
                            it.resume(null)
                        }
                    }
                }.show(fragmentManager, "close_audio")
            } ?: return false

            // bit 2 of the selected option: also turn off the background audio
            val closeAudio = (closeOption and 2) != 0
            // For example, option 2 gives closeAudio true, so allOpen is false and capture is
            // disabled. Option 1 gives closeAudio false, so allOpen is true and the mic is only
            // silenced at volume 0.
            runCatching {
                switchMicro(channelId, false, !closeAudio)
            }.onSuccess { response ->
                if (response.isSuccess()) {
                    ToastUtils.show(
                        if (!closeAudio) {
                            StringsHelper.getString("party_seat_turn_off_mic_only_success")
                        } else {
                            StringsHelper.getString("popup_userinfo_party_seat_open_micro_success")
                        }
                    )
                    return true
                }
                // On a rejected response the server message is shown, or empty text when msg is
                // null; a thrown exception shows the generic error string instead.
                ToastUtils.show(response.msg ?: "")
            }.onFailure {
                ToastUtils.show(StringsHelper.getString("error"))
            }
            return false
        }
        // Without the dialog, open is passed for both flags, so opening means full volume and
        // unmuted while closing means capture is fully disabled.
        runCatching {
            switchMicro(channelId, open, open)
        }.onSuccess { response ->
            if (response.isSuccess()) {
                // The manual flag only chooses which success text is shown for opening.
                ToastUtils.show(
                    if (!open) {
                        StringsHelper.getString("popup_userinfo_party_seat_open_micro_success")
                    } else {
                        StringsHelper.getString(
                            if (manual) {
                                "party_seat_turn_on_all_audio_success"
                            } else {
                                "live_room_anchor_mic_open_auto"
                            }
                        )
                    }
                )
                return true
            }
            ToastUtils.show(response.msg ?: "")
        }.onFailure {
            ToastUtils.show(StringsHelper.getString("error"))
        }
        // False covers both a rejected response and a thrown exception.
        return false
    }

    /**
     * Holds pairs of remote uid and speaking flag from emitRemoteUserAudioStats; the SharedFlow
     * below exposes the same instance read-only.
     */
    val remoteAudioFlow: MutableSharedFlow<Pair<Int, Boolean>> = MutableSharedFlow()

    val remoteAudioSharedFlow: SharedFlow<Pair<Int, Boolean>> = remoteAudioFlow

    /**
     * Receives uids from emitRemoteUserJoin and is exposed read-only through
     * remoteUserJoinSharedFlow.
     */
    val remoteUserJoinFlow: MutableSharedFlow<Int> = MutableSharedFlow()

    val remoteUserJoinSharedFlow: SharedFlow<Int> = remoteUserJoinFlow

    /**
     * Null until the first successful switchMicro, then 1 or 0.
     */
    val micStatusFlow: MutableStateFlow<Int?> = MutableStateFlow(null)

    var micOpenFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    var liveNormalize = LiveNormalize(
        "", "", "", 5 * 60, 10, null
    )

    var lastVideoTimestamp = 0L

    var lastAudioTimestamp = 0L

    /**
     * 是否正在监测面部
     */
    var faceMonitoring = false

    /** Asks the server whether the anchor's face is on camera; the answer arrives on faceMonitorResultFlow. */
    fun faceMonitor(channelId: String?, faceStatus: Int) {
        channelId ?: return
        viewModelScope.launch { faceMonitorTask(channelId, faceStatus) }
    }
}
