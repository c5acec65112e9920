/*
 * Drives an animation view by pairing a hardware decoder with an audio player. A play call made
 * before the surface exists is stored as a PlayTask, and the view is asked to prepare.
 * onSurfaceTextureAvailable creates the decoder and audio player once and then runs the stored
 * task. Once ready, play posts a decode action to the decoder thread and starts audio unless
 * muted. stop clears readiness, so the next play waits for a surface again. play and the surface
 * callback share one lock on the AnimPlayer class object, across all instances.
 */
package com.fensara.live.biz.live.vapplayer

import com.fensara.live.biz.live.chatpad.ActionRunnable
import com.fensara.live.biz.live.vapplayer.file.IFileContainer
import com.fensara.live.biz.live.vapplayer.inter.IAnimListener
import com.fensara.live.biz.live.vapplayer.plugin.AnimPluginManager

class AnimPlayer(private val animView: IAnimView) {
    /**
     * The JVM setter name avoids a clash with the explicit setFps method.
     */
    @set:JvmName("setFpsValue")
    var fps: Int = 0
    var playState: Int = 1
        private set
    private var isRendered = false
    private var pendingTask: PlayTask? = null

    val configManager = AnimConfigManager(this)
    val pluginManager = AnimPluginManager(this)

    var audioPlayer: AudioPlayer? = null
    var decoder: HardDecoder? = null
        private set

    var listener: IAnimListener? = null

    private var loopCount = 0
    private var videoMode = 0
    private var isMute = false
    private var isStarted: Boolean = false
    private var isReady: Boolean = false

    fun setFps(fps: Int) {
        decoder?.getSpeedControlUtil()?.let {
            // frame interval in microseconds
            if (fps > 0) {
                // For example, 25 fps gives 1000000 / 25 = 40000 µs. With fps of 0 or less the
                // interval is left as it is, but fps is still stored.
                it.frameIntervalUs = 1000000L / fps
            }
        }
        this.fps = fps
    }

    fun play(container: IFileContainer?) {
        synchronized(AnimPlayer::class.java) {
            if (isReady) {
                isStarted = false
                decoder?.let {
                    // Flags left over from a previous stop are cleared, so they do not end the new
                    // run.
                    it.releaseRequested = false
                    it.stopRequested = false
                    it.isRunning = true
                    // If the decode thread has no handler, nothing is posted and no error is
                    // raised.
                    it.decodeThread.handler?.post(
                        ActionRunnable(
                            it, container, 12
                        )
                    )
                }

                if (!isMute) {
                    audioPlayer?.start(container)
                }
            } else {
                // Only the latest request is kept; a second play before the surface is ready
                // replaces the first.
                pendingTask = PlayTask(this, container, 1)
                animView.prepare()
            }
        }
    }

    /**
     * The surface to draw into is ready: the decoder and audio player are made once and the play
     * request that waited for the surface runs.
     */
    fun onSurfaceTextureAvailable(width: Int, height: Int) {
        synchronized(AnimPlayer::class.java) {
            // Repeated surface callbacks are ignored until stop resets isReady.
            if (isReady) return
            isReady = true
            if (decoder == null) decoder = HardDecoder(this)
            if (audioPlayer == null) audioPlayer = AudioPlayer(this)
        }
        // The pending task runs outside the lock, after isReady is set.
        pendingTask?.run()
        pendingTask = null
    }

    fun stop() {
        isReady = false
        isStarted = false

        decoder?.run {
            // A running component is only flagged to stop and release itself; an idle one is
            // stopped at once.
            if (isRunning) {
                // still running: mark for stop instead of stopping right away
                stopRequested = true
                releaseRequested = true
            } else {
                this.stop()
            }
        }

        audioPlayer?.let {
            if (it.isRunning) {
                it.stopRequested = true
                it.releaseRequested = true
            } else {
                it.stop()
            }
        }
    }

    companion object
}
