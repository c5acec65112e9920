package com.fensara.live.biz.liv.video.mvp

import android.os.Bundle
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.liv.video.VideoPlayerHolder

/**
 * Host screen for a single video; the holder outlives onCreate so back and destroy can release the
 * player.
 */
open class VideoPlayerActivity : BaseActivity() {
    var playerHolder: VideoPlayerHolder? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(window, false)
        StatusBarHelper.adjustStatusBar(this)

        // The holder is stored before the URL check; an early finish clears it, since no view has
        // been assigned for onDestroy to release.
        val holder = VideoPlayerHolder().also {
            playerHolder = it
            it.activity = this
        }

        // Without a video URL there is nothing to play.
        val videoUrl = intent.getStringExtra("videoUrl")
        if (videoUrl.isNullOrEmpty()) {
            playerHolder = null
            finish()
            return
        }

        val videoPlayerView = VideoPlayerView(this).also { holder.mView = it }
        val presenter = VideoPlayerViewPresenter(this, videoPlayerView, videoUrl)
        videoPlayerView.setPresenter(presenter)

        holder.activity.setContentView(videoPlayerView)
    }

    /**
     * Finishing first and then destroying means destroy runs again from onDestroy; it must
     * tolerate a second call.
     */
    final override fun onBackPressed() {
        finish()
        playerHolder?.destroy()
    }

    final override fun onDestroy() {
        super.onDestroy()
        playerHolder?.destroy()
    }
}
