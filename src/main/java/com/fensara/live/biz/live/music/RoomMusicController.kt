/*
 * Runs room background music: it keeps a playlist and a play-order list built from the current
 * mode, saves additions, removals and invalid marks through background tasks, and drives mixing on
 * the player's rtcEngine. init must run first. It assigns the lateinit player, creates the
 * main-thread scope and starts collecting mixingStateFlow, and every later call relies on these.
 * State codes from that flow steer auto-advance: 6 moves on through previousAudio, 7 marks the
 * track invalid and skips it, and 3 clears the repeat guard. release cancels the scope and hands
 * the player to agoraAudioPlayerDestroy.
 */
package com.fensara.live.biz.live.music

import com.live.stocket_connect.AnchorLiveRoomManager
import com.fensara.live.biz.live.LocalAudio
import com.fensara.live.biz.live.party.PartyRoomManager
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RoomMusicController : IAudioController<RoomLocalAudio> {
    var scope: CoroutineScope? = null
    private var active: Boolean = false
    lateinit var player: AgoraAudioPlayer
    private var pendingAudio: RoomLocalAudio? = null
    var looping = false
    /**
     * Starts at LoopMode; the collector reads its current value to pick the following track.
     */
    val modeFlow = MutableStateFlow<IAudioController.Mode>(LoopMode)
    val currentAudioFlow = MutableStateFlow<RoomLocalAudio?>(null)
    /**
     * Order in which tracks advance. setMode rebuilds it from playList, and addAudio and
     * removeAudio keep it in step with playList.
     */
    var playOrderList = mutableListOf<RoomLocalAudio>()


    override fun getCurrentAudioFlow(): StateFlow<RoomLocalAudio?> {
        return currentAudioFlow
    }

    val playList = mutableListOf<RoomLocalAudio>()

    override fun getPlaylist(): List<RoomLocalAudio> {
        return playList
    }

    fun setMode(mode: IAudioController.Mode) {
        mode.toString()
        scope?.launch {
            // addAudio and removeAudio mutate playOrderList in place, so the arranged queue is
            // held as a MutableList.
            playOrderList = mode.arrangeQueue(playList) as MutableList<RoomLocalAudio>
            modeFlow.emit(mode)
        }
        // Only modes found in modeToCode are saved; any other mode still updates the flow.
        ModeKt.modeToCode[mode]?.let {
            SharedPreferenceUtil.saveInt("room_music_mode", it)
        }
    }

    /**
     * Returns the player's mixing-state codes, not modes; isPlaying and playInner read them from
     * replayCache.
     */
    override fun getModeFlow(): SharedFlow<Int> {
        return player.mixingStateFlow
    }


    override fun playAudio(audio: RoomLocalAudio) {
        audio as RoomLocalAudio
        // Clearing looping makes a later state 7 advance through previousAudio rather than
        // nextAudio.
        looping = false
        playInner(audio)
    }

    override fun resume() {
        looping = false
        player.rtcEngine?.resumeAudioMixing()
    }

    override fun pause() {
        looping = false
        player.rtcEngine?.pauseAudioMixing()
    }

    fun stopMusic() {
        player.rtcEngine?.stopAudioMixing()
    }

    override fun addAudio(audio: RoomLocalAudio) {
        audio as RoomLocalAudio
        audio.toString()
        playList += audio
        // The int given to RoomAudioDbTask selects its operation: 1 when adding, 2 when removing,
        // 0 after invalid marking, and 3 with the controller in init.
        Schedulers.io().scheduleDirect(RoomAudioDbTask(audio, 1))
        playOrderList.add(audio)
        // The first track added while nothing is selected becomes current but does not start
        // playing.
        if (currentAudioFlow.value == null) {
            scope?.launch {
                currentAudioFlow.compareAndSet(null, audio)
            }
        }
    }

    override fun removeAudio(audio: RoomLocalAudio) {
        audio as RoomLocalAudio
        audio.toString()
        val index = playList.indexOf(audio)
        if (index != -1) {
            playList.removeAt(index)
            Schedulers.io().scheduleDirect(RoomAudioDbTask(audio, 2))
            var indexPlayOrder = playOrderList.indexOf(audio)
            if (indexPlayOrder != -1) {
                playOrderList.removeAt(indexPlayOrder)
                if (audio == currentAudioFlow.value) {
                    stopMusic()
                    // With order [A, B, C], removing C at index 2 leaves size 2, so the index
                    // steps back to 1 and B becomes current. Removing A keeps index 0, which is
                    // now B. An emptied list gives null and clears the current track.
                    if (indexPlayOrder >= playOrderList.size) indexPlayOrder--
                    val playingAudio = playOrderList.getOrNull(indexPlayOrder)
                    scope?.launch {
                        currentAudioFlow.emit(playingAudio)
                    }
                }
            }
        }
    }

    fun init(player: AgoraAudioPlayer, volume: Int, mode: IAudioController.Mode, muted: Boolean) {
        mode.toString()
        active = true
        // SupervisorJob keeps one failing child from cancelling the others, and Main runs the
        // collector and all emissions on the main thread.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        this.player = player
        setVolume(volume)
        // setMode launches in scope, so it must come after scope is created, or the order rebuild
        // and mode emission are skipped.
        setMode(mode)
        setMute(muted)
        Schedulers.io().scheduleDirect(RoomAudioDbTask(this, 3))
        scope?.launch {
            player.mixingStateFlow.collect{
                when(it){
                    3 ->{
                        pendingAudio = null
                    }
                    6 ->{
                        val audio = currentAudioFlow.value
                        if(audio != null) {
                            // Nothing plays if previousAudio returns null or something other than
                            // a RoomLocalAudio.
                            val nextAudio = modeFlow.value.previousAudio(playOrderList.indexOf(audio), playOrderList) as? RoomLocalAudio
                            if (nextAudio != null) {
                                playInner(nextAudio)
                            }
                        }
                    }
                    7 ->{
                        val audio = currentAudioFlow.value
                        if(audio != null) {
                            // Stop when the same track reaches state 7 twice without a state 3 in between
                            if(pendingAudio == null){
                                pendingAudio = audio
                            } else if(pendingAudio == audio){
                                stopMusic()
                                pendingAudio = null
                                return@collect
                            }
                            // The invalid flag ensures the update task is scheduled only the first
                            // time a track reaches state 7.
                            if(!audio.invalid){
                                audio.invalid = true
                                Schedulers.io().scheduleDirect(RoomAudioDbTask(audio, 0))
                            }
                            var nextAudio = (if(looping) {
                                modeFlow.value.nextAudio(playOrderList.indexOf(audio), playOrderList)
                            } else {
                                modeFlow.value.previousAudio(playOrderList.indexOf(audio), playOrderList)
                            }) as? RoomLocalAudio
                            // With no following track, mixing stops and the guard resets so a
                            // later track starts fresh.
                            nextAudio ?: run {
                                stopMusic()
                                pendingAudio = null
                                return@collect
                            }
                            // Suspends for at least one millisecond so other queued main-thread
                            // work can run before the next start.
                            delay(1)
                            playInner(nextAudio)
                        }
                    }
                }
            }
        }
    }

    fun playInner(audio: RoomLocalAudio) {
        audio.toString()
        // An empty replay cache yields null, so nothing is stopped. Otherwise, cached states
        // 2, 3, 4, 5 and 7 stop mixing before the new track is published.
        if(getModeFlow().replayCache.firstOrNull().let {
                it == 2 ||
                it == 3 ||
                it == 4 ||
                it == 5 ||
                it == 7}
        ){
            stopMusic()
        }
        scope?.launch {
            currentAudioFlow.emit(audio)
        }
        val filePath = audio.path
        // cycle = 1: play once; startPos = 0: start from the beginning
        player.rtcEngine?.startAudioMixing(filePath, false, 1, 0)
        // enabled works as a one-time flag: the first start clears it and reapplies the stored
        // volume and mute.
        if (player.enabled) {
            player.enabled = false
            // 立即让音量和 mute 状态生效
            player.setVolume(player.volumeState.value)
            player.setMute(player.muteState.value)
        }
    }

    fun release() {
        // Repeated calls return here, so teardown happens once per init.
        if (!active) {
            return
        }

        active = false
        // Nulling rtcEngine turns later mixing calls on this player into no-ops through the safe
        // calls.
        player.rtcEngine = null

        // The destroy coroutine is launched in the player's own scope before that reference is
        // cleared.
        player.scope?.let {
            it.launch {
                stopMixingAndCancel(player, it)
            }
        }
        player.scope = null

        scope?.cancel()
        scope = null
    }

    fun setMute(mute: Boolean) {
        player.setMute(mute)
        SharedPreferenceUtil.saveBoolean("room_music_mute", mute)
    }

    fun setVolume(volume: Int) {
        var value = volume
        // Clamped to 0..100, so 150 is applied and saved as 100, and -5 as 0.
        if (value < 0) value = 0
        if (value > 100) value = 100
        player.setVolume(value)
        SharedPreferenceUtil.saveInt("room_music_volume", value)
    }

    fun isPlaying(): Boolean {
        // Reads the newest cached state, while playInner reads the first one.
        val state = getModeFlow().replayCache.lastOrNull()
        return state == 2 || state == 3
    }

    fun setSourcePlayListInner(firstOrNull: RoomLocalAudio?) {
        scope?.launch {
            currentAudioFlow.emit(firstOrNull)
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): RoomMusicController? = getCurrentController()

        /**
         * Returns the anchor room's controller while live, otherwise the party room's controller;
         * either may be null.
         */
        fun getCurrentController(): RoomMusicController? {
            return if (AnchorLiveRoomManager.instance.isLive) {
                AnchorLiveRoomManager.instance.musicController
            } else {
                PartyRoomManager.roomMusicController
            }
        }
    }
}
