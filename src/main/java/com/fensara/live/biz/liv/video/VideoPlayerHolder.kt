/*
 * Keeps a VideoPlayerView and its activity; destroy forwards to the view's onDestroy and throws if
 * mView was never set. startVideoPlayer opens VideoPlayerActivity with the URL in the "videoUrl"
 * extra.
 */
package com.fensara.live.biz.liv.video

import android.content.Context
import android.content.Intent
import com.fensara.live.biz.liv.video.mvp.VideoPlayerActivity
import com.fensara.live.biz.liv.video.mvp.VideoPlayerView

class VideoPlayerHolder {
    lateinit var mView: VideoPlayerView
    lateinit var activity: VideoPlayerActivity
    
    fun destroy() {
        mView.onDestroy()
    }

    companion object {
        fun startVideoPlayer(context: Context, url: String) {
            Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra("videoUrl", url)
            }.also { context.startActivity(it) }
        }
    }
}
