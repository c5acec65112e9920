/*
 * Plays a stream URL in an IjkVideoView that is created on first use and hidden until playback
 * actually renders. Native player libraries are loaded when the view is built, and the shared
 * PlayerUtil flag records that. Player info events reveal the view, record timings on
 * LiveRoomOpenLogHelper and report to rtmpCallBack. release tears down both the view's player and
 * the one held by MediaPlayerService, then clears the loaded flag.
 */
package com.fensara.live.biz.live.stream

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.FrameLayout
import com.fensara.live.biz.live.ijkplayer.PlayerUtil
import com.fensara.live.biz.live.ijkplayer.media.IjkVideoView
import com.fensara.live.biz.live.ijkplayer.services.MediaPlayerService
import com.fensara.live.biz.live.logger.LiveRoomOpenLogHelper
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.utils.LogUtil
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class LiveRoomIkPlayerStreamLayerView(context: Context) :  FrameLayout(context), ChangeRoomController.IViewChangeRoom {
    var rtmpCallBack: PlayerRtmpCallBack? = null
    var channelId: String? = null
    // when false, playback is paused as soon as decoding starts
    var startAfterPrepare: Boolean = true

    var videoView: IjkVideoView? = null
    /**
     * PlayerUtil.isIjkLoaded is shared by all instances. A second view built before release skips
     * loading, while release resets the flag so the next view loads and begins profiling again.
     */
    init {
        if (PlayerUtil.isIjkLoaded) {
            LogUtil.getInstance().info("PlayerUtil", "already loadIjkPlayer return")
        } else {
            LogUtil.getInstance().info("PlayerUtil", "loadIjkPlayer")
            IjkMediaPlayer.loadLibrariesOnce(null)
            IjkMediaPlayer.native_profileBegin("libijkplayer.so")
            PlayerUtil.isIjkLoaded = true
        }
    }

    /**
     * The order matters: the view's player is stopped, released and detached, and its states are
     * reset to IDLE_STATE before the view itself is released. Audio focus is given up only when
     * the view still held a player.
     */
    fun release() {
        LogUtil.getInstance().info("LiveRoomStreamLayerView", "onDestroy IjkMediaPlayer ")
        if (videoView != null) {
            val mediaPlayer: IMediaPlayer? = videoView!!.mediaPlayer
            if (mediaPlayer != null) {
                mediaPlayer.stop()
                mediaPlayer.release()
                videoView!!.mediaPlayer = null
                videoView!!.currentState = IDLE_STATE
                videoView!!.targetState = IDLE_STATE
                val am = videoView!!.appContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                am.abandonAudioFocus(null)
            }
            videoView!!.release(true)
            // MediaPlayerService keeps its own player reference, which is stopped if playing and
            // released separately from the view's.
            val servicePlayer: IMediaPlayer? = MediaPlayerService.mediaPlayer
            if (servicePlayer != null) {
                if (servicePlayer.isPlaying) {
                    servicePlayer.stop()
                }
                servicePlayer.release()
                MediaPlayerService.mediaPlayer = null
            }
            MediaPlayerService.mediaPlayer = null
        }
        // This runs even when no view was ever created, so calling release on an unused instance
        // still ends profiling.
        if (PlayerUtil.isIjkLoaded) {
            IjkMediaPlayer.native_profileEnd()
            PlayerUtil.isIjkLoaded = false
        }
    }

    /**
     * An empty URL is ignored. The first call builds the view with its listeners and adds it, and
     * later calls reuse that view, only switching the path and restarting.
     */
    fun play(url: String) {
        if (url.length == 0) {
            return
        }
        if (videoView == null) {
            videoView = IjkVideoView(context)
            videoView!!.visibility = View.INVISIBLE
            videoView?.setOnPreparedListener {
                LogUtil.getInstance().info("LiveRoomStreamLayerView", "IjkMediaPlayer onPrepared $url")
            }
            videoView?.setOnCompletionListener {
                LogUtil.getInstance().info("LiveRoomStreamLayerView", "IjkMediaPlayer onCompletion $url")
            }
            videoView?.setOnErrorListener(object : IMediaPlayer.OnErrorListener
            {
                // Every error is logged to the room-open log with code -100 and the two player
                // codes, and is forwarded to rtmpCallBack. Returning true marks the error as
                // handled.
                override fun onError(IMediaPlayer: IMediaPlayer?, p1: Int, p2: Int): Boolean {
                    LogUtil.getInstance().info("LiveRoomStreamLayerView", "IjkMediaPlayer onError ")
                    LiveRoomOpenLogHelper.instance
                        .logRoomOpen(-100, "IjkMediaPlayer onError p1=$p1,p2$p2", "render")
                    if (rtmpCallBack != null) {
                        rtmpCallBack!!.onPlayError()
                    }
                    return true
                }

            })

            videoView?.setOnInfoListener(object : IMediaPlayer.OnInfoListener {
                override fun onInfo(
                    mp: IMediaPlayer?,
                    what: Int,
                    extra: Int
                ): Boolean {
                    when (what) {
                        // video rendering start
                        3 -> {
                            LiveRoomOpenLogHelper.rtcReadyTime = System.currentTimeMillis()
                            // Whichever of the video or audio start events arrives first makes the
                            // view visible and calls onPlayStop. The later event finds the view
                            // already visible and skips that. Only the video event logs success.
                            if (videoView == null || videoView!!.getVisibility() != View.VISIBLE) {
                                videoView?.setVisibility(View.VISIBLE)
                                if (rtmpCallBack != null) {
                                    rtmpCallBack!!.onPlayStop()
                                }
                            }
                            LiveRoomOpenLogHelper.instance.logRoomOpen(0, "IjkMediaPlayer 成功", "render")
                        }
                        // audio rendering start
                        10002 ->{
                            LiveRoomOpenLogHelper.firstFrameTime = System.currentTimeMillis()
                            if (videoView == null || videoView!!.getVisibility() != View.VISIBLE) {
                                videoView?.setVisibility(View.VISIBLE)
                                if (rtmpCallBack != null) {
                                    rtmpCallBack!!.onPlayStop()
                                }
                            }
                        }
                        // audio / video decoded start
                        10003, 10004 ->{
                            // Both the audio and the video decode-start events reach this branch,
                            // so pause may be called twice for one stream.
                            if (startAfterPrepare == false) {
                                LogUtil.getInstance().info(
                                    "LiveRoomStreamLayerView",
                                    "IjkMediaPlayer MEDIA_INFO_VIDEO_DECODED_START $url"
                                )
                                if (videoView != null) {
                                    videoView!!.pause()
                                }
                            }
                        }
                    }

                    // Returning false leaves the event for any other handling in the player.
                    return false
                }
            })
            // -1 is MATCH_PARENT for both width and height, so the video fills this layout.
            addView(videoView, -1, -1)
        }
        videoView!!.setVideoPath(url)
        videoView!!.start()
    }

    companion object {
        const val IDLE_STATE = 0
    }
}
