/*
 * Controls the volume and mute of the RtcEngine's audio mixing, and republishes mixing state,
 * volume and mute as flows. initialize must run first: it creates the main-thread coroutine scope
 * and stores the engine, and until then every emit is skipped because scope is null. setMute reads
 * the last stored volume so that unmuting restores it. Engine mixing-state callbacks enter through
 * onAudioMixingStateChanged.
 */
package com.fensara.live.biz.live.music

import com.fensara.live.utils.LogUtil

import android.annotation.SuppressLint
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 负责播放大文件本地音频
 * 这里依赖于rtcEngine
 */
@SuppressLint("CheckResult", "LogNotTimber")
class AgoraAudioPlayer : IAudioPlayer {

    var scope: CoroutineScope? = null
    var rtcEngine: RtcEngine? = null
    /**
     * replay = 1 keeps the latest state, so a new collector such as stopMixingAndCancel receives
     * it at once.
     */
    private val mixingStateEvents = MutableSharedFlow<Int>(replay = 1)
    val mixingStateFlow: SharedFlow<Int> = mixingStateEvents
    companion object {
        const val MAX_VOLUME = 100
        const val MIN_VOLUME = 0
    }
    val volumeState = MutableStateFlow(MAX_VOLUME)
    val volumeFlow: StateFlow<Int> = volumeState
    val muteState = MutableStateFlow(false)
    val muteFlow: StateFlow<Boolean> = muteState

    var enabled : Boolean = true

    fun initialize(rtc: RtcEngine?) {
        val job: Job = SupervisorJob()
        scope = CoroutineScope(job + Dispatchers.Main)
        rtcEngine = rtc

        "initPlayer, rtc:${rtcEngine}".log()

        scope?.launch {
            // 初始混音状态
            mixingStateEvents.emit(1)
        }
    }

    fun setVolume(volume: Int) {
        // Out-of-range values such as 150 throw IllegalArgumentException before any state or
        // engine change.
        require(volume in 0..100) { "volume range is [0,100]. argument is $volume" }
        scope?.launch {
            volumeState.emit(volume)
        }
        rtcEngine?.let {
            // 指定混音音量大小，范围在 0 到 100 之间
            it.adjustAudioMixingVolume(if (muteState.value) MIN_VOLUME else volume)
            "设置播放器音量：$volume".log()
        }
    }

    /**
     * 先设置再调整，而不是反过来
     * */
    fun setMute(mute: Boolean) {
        // 音频静音回调流
        scope?.launch {
            muteState.emit(mute)
        }
        // 音频播放音量控制
        val target = if (mute) MIN_VOLUME else volumeFlow.value
        // 指定混音音量大小，范围在 0 到 100 之间
        rtcEngine?.adjustAudioMixingVolume(target)
    }

    fun onAudioMixingStateChanged(state: Int) {
        "onAudioMixingStateChanged, state:$state".log()
        scope?.launch {
            mixingStateEvents.emit(state)
        }
    }
}

/**
 * Music player trace line.
 */
internal fun String.log() = LogUtil.getInstance().debug("RoomMusic", this)
