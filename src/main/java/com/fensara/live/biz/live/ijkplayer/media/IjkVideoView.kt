/*
 * Plays a path through an ijkplayer while letting callers ask for play or pause before the player
 * is ready. setVideoPath stores the path, and openVideo builds a new player whose callbacks move
 * currentState and targetState and then forward to the listeners held in the fields. The listener
 * lambdas read those fields when they fire, so a listener set after setVideoPath still gets later
 * events. Surface callbacks attach or detach the display whenever the surface comes or goes, so a
 * path may be opened before or after the surface exists.
 */
package com.fensara.live.biz.live.ijkplayer.media

import android.content.Context
import android.media.AudioManager
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Video view over an ijkplayer: a SurfaceView for the picture and one IjkMediaPlayer per opened
 * path. currentState is where the player is, targetState where the caller wants it (start before
 * prepared is honoured once preparing ends).
 */
class IjkVideoView(context: Context) : FrameLayout(context), SurfaceHolder.Callback {
    var mediaPlayer: IMediaPlayer? = null
    var currentState = STATE_IDLE
    var targetState = STATE_IDLE
    var appContext: Context? = context.applicationContext

    private var path: String? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var onPreparedListener: IMediaPlayer.OnPreparedListener? = null
    private var onCompletionListener: IMediaPlayer.OnCompletionListener? = null
    private var onErrorListener: IMediaPlayer.OnErrorListener? = null
    private var onInfoListener: IMediaPlayer.OnInfoListener? = null

    init {
        val surfaceView = SurfaceView(context)
        surfaceView.holder.addCallback(this)
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener?) {
        onPreparedListener = listener
    }

    fun setOnCompletionListener(listener: IMediaPlayer.OnCompletionListener?) {
        onCompletionListener = listener
    }

    fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener?) {
        onErrorListener = listener
    }

    fun setOnInfoListener(listener: IMediaPlayer.OnInfoListener?) {
        onInfoListener = listener
    }

    fun setVideoPath(path: String) {
        this.path = path
        openVideo()
    }

    private fun openVideo() {
        // Until a path has been set, opening does nothing.
        val path = path ?: return
        // A new path always gets a fresh player; the wanted state survives the switch.
        release(false)
        val am = appContext?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Focus is requested with no listener, so focus changes are not reported back here.
        am?.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        val player = IjkMediaPlayer()
        player.setOnPreparedListener { mp ->
            currentState = STATE_PREPARED
            onPreparedListener?.onPrepared(mp)
            // A start() that came while preparing only set targetState, so it is carried out here.
            if (targetState == STATE_PLAYING) start()
        }
        player.setOnCompletionListener { mp ->
            currentState = STATE_PLAYBACK_COMPLETED
            targetState = STATE_PLAYBACK_COMPLETED
            onCompletionListener?.onCompletion(mp)
        }
        player.setOnErrorListener { mp, what, extra ->
            currentState = STATE_ERROR
            targetState = STATE_ERROR
            // With no error listener set, true is returned.
            onErrorListener?.onError(mp, what, extra) ?: true
        }
        player.setOnInfoListener { mp, what, extra ->
            onInfoListener?.onInfo(mp, what, extra) ?: false
        }
        mediaPlayer = player
        try {
            player.setDataSource(path)
            // If the surface does not exist yet, surfaceCreated attaches it later.
            surfaceHolder?.let { player.setDisplay(it) }
            player.prepareAsync()
            currentState = STATE_PREPARING
        } catch (e: Exception) {
            // The failed player stays in mediaPlayer, so the next release still resets and frees
            // it.
            currentState = STATE_ERROR
            targetState = STATE_ERROR
            onErrorListener?.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    /**
     * Only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED count as playable.
     */
    private fun isInPlaybackState() = mediaPlayer != null && currentState != STATE_ERROR &&
            currentState != STATE_IDLE && currentState != STATE_PREPARING

    fun start() {
        if (isInPlaybackState()) {
            mediaPlayer?.start()
            currentState = STATE_PLAYING
        }
        // This is set even when the player cannot start yet. For example, start() during PREPARING
        // leaves currentState at 1 and sets targetState to 3, and onPrepared then starts playback.
        targetState = STATE_PLAYING
    }

    fun pause() {
        if (isInPlaybackState() && mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            currentState = STATE_PAUSED
        }
        // A pause during preparing only changes targetState, so onPrepared will not start
        // playback.
        targetState = STATE_PAUSED
    }

    /**
     * Releases the player; with clearTargetState the wanted state is forgotten too.
     */
    fun release(clearTargetState: Boolean) {
        // With no player, nothing happens, and audio focus is left as it is.
        mediaPlayer?.let {
            it.reset()
            it.release()
            mediaPlayer = null
            currentState = STATE_IDLE
            // openVideo passes false, so a start asked for before a path switch survives it.
            if (clearTargetState) targetState = STATE_IDLE
            val am = appContext?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            am?.abandonAudioFocus(null)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        mediaPlayer?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceHolder = null
        // Detaching here stops the player from using the surface that is being destroyed.
        mediaPlayer?.setDisplay(null)
    }

    companion object {
        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PREPARED = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_PLAYBACK_COMPLETED = 5
    }
}
