/*
 * Relays room music UI actions to observers as one-shot events over shared flows, and drives a
 * shared audio controller for playback. Each action method launches in viewModelScope to emit its
 * event, so pending emits are cancelled when the ViewModel is cleared. The flows keep no replay,
 * so an event emitted while nothing collects is dropped. The controller is fetched once and may be
 * null, which turns controller calls into no-ops.
 */
package com.fensara.live.biz.live.party.music

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.music.IAudioController
import com.fensara.live.biz.live.music.RoomLocalAudio
import com.fensara.live.biz.live.music.RoomMusicController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class RoomMusicViewModel : ViewModel() {

    private val TAG = "RoomMusicViewModel"
    /**
     * Resolved on the first getAudioController call and kept for the ViewModel's life; a null
     * result makes every controller call below do nothing.
     */
    private val audioController: Lazy<IAudioController<RoomLocalAudio>?> = lazy {
        RoomMusicController.getCurrentController()
    }

    private val _eventFlow = MutableSharedFlow<Any>()
    val eventFlow: SharedFlow<Any> = _eventFlow
    private val _addFlow = MutableSharedFlow<RoomLocalAudio>()
    val addFlow: SharedFlow<RoomLocalAudio> = _addFlow
    private val _removeFlow = MutableSharedFlow<RoomLocalAudio>()
    val removeFlow: SharedFlow<RoomLocalAudio> = _removeFlow
    private val _gotoAddPageFlow = MutableSharedFlow<Unit>()
    val gotoAddPageFlow: SharedFlow<Unit> = _gotoAddPageFlow
    private val _playFlow = MutableSharedFlow<Unit>()
    val playFlow: SharedFlow<Unit> = _playFlow

    fun getAudioController() = audioController.value

    fun add(audio: RoomLocalAudio) {
        getAudioController()?.addAudio(audio)
        viewModelScope.launch {
            _addFlow.emit(audio)
        }
    }

    fun remove(audio: RoomLocalAudio) {
        getAudioController()?.removeAudio(audio)
        viewModelScope.launch {
            _removeFlow.emit(audio)
        }
    }

    fun gotoAddPage() {
        viewModelScope.launch {
            _gotoAddPageFlow.emit(Unit)
        }
    }

    fun play() {
        viewModelScope.launch {
            _playFlow.emit(Unit)
        }
    }

    fun resumeOrPause() {
        viewModelScope.launch {
            // Acts on the latest mode code cached by the controller's mode flow
            when (getAudioController()?.getModeFlow()?.replayCache?.lastOrNull()) {
                // With a null controller or an empty replay cache the subject is null and the else
                // branch runs.
                2, 3 -> {
                    getAudioController()?.pause()
                }
                // Resumes, then tells collectors that playback is running.
                4 -> {
                    getAudioController()?.resume()
                    _playFlow.emit(Unit)
                }
                1, 5, 6, 7 -> {
                    getAudioController()?.run {
                        // Restarts only when the controller holds a current audio; the play event
                        // below is emitted either way.
                        getCurrentAudioFlow().value?.let { playAudio(it) }
                    }
                    viewModelScope.launch {
                        _playFlow.emit(Unit)
                    }
                }
                else -> {
                    // any other mode is left unchanged
                }
            }
        }
    }
}
