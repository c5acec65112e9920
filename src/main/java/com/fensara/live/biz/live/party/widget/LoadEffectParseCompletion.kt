/*
 * Handles SVGA parsing for one url. On success it schedules UrlRunnable with the url and parsed
 * entity on the main thread, and on failure it posts release immediately.
 */
package com.fensara.live.biz.live.party.widget

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import io.reactivex.android.schedulers.AndroidSchedulers

class LoadEffectParseCompletion(private val url: String) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        AndroidSchedulers.mainThread()
            .scheduleDirect(UrlRunnable(url, 16, videoItem))
    }

    override fun onError() {
        PartySeatEffectManager.postEffectRelease(url)
    }
}
