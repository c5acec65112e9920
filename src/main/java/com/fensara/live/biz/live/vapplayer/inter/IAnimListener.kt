// The VAP animation player's IAnimListener (the MP4 alpha-video player the app keeps under its own
// package): the playback events an AnimView reports to its user.
package com.fensara.live.biz.live.vapplayer.inter

import com.fensara.live.biz.live.vapplayer.AnimConfig

interface IAnimListener {
    fun onVideoConfigReady(config: AnimConfig): Boolean = true

    fun onVideoStart()

    fun onVideoRender(frameIndex: Int, config: AnimConfig?)

    fun onVideoComplete()

    fun onVideoDestroy()

    fun onFailed(errorType: Int, errorMsg: String?)
}
