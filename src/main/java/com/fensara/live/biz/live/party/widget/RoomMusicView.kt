/*
 * A music control panel for a room: it inflates its layout, sends button and seek-bar input to a
 * RoomMusicController, and mirrors the controller's flows into its icons, volume bar and title.
 * Assigning the controller starts collectors on a main-thread scope, and detaching cancels that
 * scope. Clicks mostly call the controller, whose flows then update the view, so the icons change
 * only after the controller emits. When no controller is set, the mode button updates the view
 * directly. The muted field is shared by the mute and volume paths so that the bar shows zero
 * while muted.
 */
package com.fensara.live.biz.live.party.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mingu.live.R
import com.galderen.base.widget.debouncedOnClick
import com.fensara.live.biz.live.music.IAudioController
import com.fensara.live.biz.live.music.LoopMode
import com.fensara.live.biz.live.music.RoomLocalAudio
import com.fensara.live.biz.live.music.RoomMusicController
import com.fensara.live.biz.live.music.ShuffleMode
import com.fensara.live.biz.live.music.SingleMode
import com.fensara.live.biz.live.party.music.RoomMusicActivity
import com.fensara.live.utils.animateClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RoomMusicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    var onHide: (() -> Unit)? = null
    /**
     * Each non-null assignment launches a new set of five collectors on the shared scope.
     * Assigning null starts nothing and resets the mode icon to the first entry of modes,
     * LoopMode.
     */
    var roomMusicController: RoomMusicController? = null
        set(value) {
            field = value
            if (value != null) {
                // The safe call on scope means nothing is launched once the view has been detached
                // and scope is null.
                scope?.launch { value.modeFlow.collect { setMode(it) } }
                scope?.launch {
                    value.player.muteFlow.collect {
                        setMute(it)
                    }
                }
                scope?.launch {
                    value.player.volumeFlow.collect {
                        // This reads muted, which setMute writes, so a volume change while muted
                        // keeps the bar at 0.
                        if (muted) {
                            volumeSeekBar.progress = 0
                        } else {
                            volumeSeekBar.progress = it
                        }
                    }
                }
                scope?.launch {
                    value.currentAudioFlow.collect {
                        titleText.text = it?.name
                    }
                }
                scope?.launch {
                    value.getModeFlow().collect {
                        // 2 and 3 mean playback is running, so the pause icon is shown
                        when (it) {
                            // Status values not listed in either branch leave the icon unchanged.
                            1, 4, 5, 6, 7 -> {
                                playOrPauseButton.setImageResource(com.fensara.live.R.drawable.ic_room_music_play_btn)
                                playOrPauseButton.animateClick()
                            }
                            2, 3 -> {
                                playOrPauseButton.setImageResource(com.fensara.live.R.drawable.ic_room_music_pause_btn)
                                playOrPauseButton.animateClick()
                            }
                        }
                    }
                }
            } else {
                setMode(modes.first())
            }
        }
    /**
     * SupervisorJob keeps one failed collector from cancelling the others. Dispatchers.Main lets
     * collectors touch views directly.
     */
    private var scope: CoroutineScope? = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * This holds the mode last shown, which the mode button uses to choose the next one.
     */
    private var mode: IAudioController.Mode = modes.first()
    private var muted: Boolean = false
    private val playOrPauseButton: ImageView
    private val muteButton: ImageView
    private val modeButton: ImageView
    private val volumeSeekBar: SeekBar
    private val titleText: TextView

    init {
        // The layout is inflated with this view as its parent, so the findViewById calls below
        // resolve its children.
        View.inflate(context, R.layout.minglive_view_room_music, this)
        findViewById<ImageView>(R.id.iv_close).apply {
            animateClick()
            debouncedOnClick {
                // Close turns looping off and stops the music before calling onHide. Hide only
                // calls onHide.
                roomMusicController?.apply {
                    this.looping = false
                    this.stopMusic()
                }
                this@RoomMusicView.onHide?.invoke()
            }
        }
        findViewById<ImageView>(R.id.iv_hide).apply {
            animateClick()
            debouncedOnClick {
                this@RoomMusicView.onHide?.invoke()
            }
        }
        playOrPauseButton = findViewById<ImageView>(R.id.iv_play_or_pause).apply {
            this.animateClick()
            this.debouncedOnClick {
                // If the status flow has not emitted yet, replayCache is empty, no branch matches,
                // and the click does nothing.
                roomMusicController?.apply {
                    // 2, 3: running -> pause; 4: paused -> resume; 1, 5, 6, 7: start the current audio again
                    when (getModeFlow().replayCache.lastOrNull()) {
                        2, 3 -> pause()
                        4 -> resume()
                        1, 5, 6, 7 -> {
                            // With no current audio, nothing is restarted.
                            currentAudioFlow.value?.let { audio ->
                                looping = false
                                playInner(audio)
                            }
                        }
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.iv_prev).apply {
            this.animateClick()
            this.debouncedOnClick {
                roomMusicController?.apply {
                    looping = true
                    // indexOf gives -1 when the current audio is not in playOrderList. The active
                    // mode's nextAudio picks the previous entry (the modes step forward through
                    // previousAudio), and only a RoomLocalAudio result is played. Previous sets
                    // looping to true before playing.
                    currentAudioFlow.value?.let { audio ->
                        modeFlow.value.nextAudio(
                            playOrderList.indexOf(audio), playOrderList
                        ).let {
                            if (it is RoomLocalAudio) {
                                playInner(it)
                            }
                        }
                    }
                }
            }
        }

        findViewById<ImageView>(R.id.iv_next).apply {
            this.animateClick()
            this.debouncedOnClick {
                roomMusicController?.apply {
                    looping = false
                    // This mirrors previous but calls previousAudio and sets looping to false.
                    currentAudioFlow.value?.let { audio ->
                        modeFlow.value.previousAudio(
                            playOrderList.indexOf(audio), playOrderList
                        ).let {
                            if (it is RoomLocalAudio) {
                                playInner(it)
                            }
                        }
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.iv_list).apply {
            this.animateClick()
            this.debouncedOnClick {
                RoomMusicActivity.start(context)

            }
        }
        muteButton = findViewById<ImageView>(R.id.iv_mute_or_unmute).apply {
            this.animateClick()
            this.debouncedOnClick {
                // The toggle reads the controller's current mute value. The muteFlow collector
                // then calls setMute to redraw the icon and the bar.
                val mute = roomMusicController?.player?.muteFlow?.value ?: false
                if (roomMusicController != null) {
                    roomMusicController?.setMute(!mute)
                } else {
                    setMute(mute)
                }
            }
        }
        modeButton = findViewById<ImageView>(R.id.iv_mode).apply {
            this.animateClick()
            this.debouncedOnClick {
                // This cycles through modes: from ShuffleMode (index 2), (2 + 1) % 3 = 0 gives
                // LoopMode. A mode not in the list gives index -1, then 0, which is also LoopMode.
                val newMode = modes[(modes.indexOf(mode) + 1) % modes.size]
                if (roomMusicController != null) {
                    roomMusicController?.setMode(newMode)
                } else {
                    setMode(newMode)
                }
            }
        }
        volumeSeekBar = findViewById<SeekBar>(R.id.seeker_volume).apply {
            this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?, progress: Int, fromUser: Boolean
                ) {
                    // Progress set by the collectors arrives with fromUser false, so only drags
                    // reach the controller. A drag unmutes first and then applies the new volume.
                    if (fromUser) {
                        roomMusicController?.setMute(false)
                        roomMusicController?.setVolume(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        }
        titleText = findViewById<TextView>(io.rong.imkit.R.id.tv_title).apply {
            // Being selected lets the title scroll when its TextView uses marquee ellipsizing.
            this.isSelected = true
        }
    }

    /**
     * While muted, the button shows the unmute icon. The bar shows 0 when muted; otherwise it
     * shows the controller's volume, or 100 when there is no controller.
     */
    private fun setMute(mute: Boolean) {
        muted = mute
        (if (mute) com.fensara.live.R.drawable.ic_room_music_unmute_btn else com.fensara.live.R.drawable.ic_room_music_mute_btn).let {
            muteButton.setImageResource(it)
        }
        muteButton.animateClick()
        volumeSeekBar.progress =
            if (muted) 0 else roomMusicController?.player?.volumeFlow?.value ?: 100
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops all collectors. Setting scope to null means later controller
        // assignments launch none, even if the view is attached again.
        scope?.cancel()
        scope = null
    }

    /**
     * SingleMode and ShuffleMode have their own icons. Every other mode, LoopMode included, gets
     * the loop icon.
     */
    private fun setMode(mode: IAudioController.Mode) {
        this.mode = mode
        (when (this.mode) {
            SingleMode -> com.fensara.live.R.drawable.ic_room_music_mode_btn_single
            ShuffleMode -> com.fensara.live.R.drawable.ic_room_music_mode_btn_shuffle
            else -> com.fensara.live.R.drawable.ic_room_music_mode_btn_loop
        }).let {
            modeButton.setImageResource(it)
            modeButton.animateClick()
        }
    }

    companion object {
        /**
         * The list order sets the mode button's cycle, and its first entry is the default mode.
         */
        private val modes: List<IAudioController.Mode> = listOf(
            LoopMode, SingleMode, ShuffleMode
        )
    }
}
