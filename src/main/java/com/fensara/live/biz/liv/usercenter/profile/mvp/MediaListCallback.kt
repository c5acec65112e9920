package com.fensara.live.biz.liv.usercenter.profile.mvp

import android.webkit.ValueCallback

/**
 * Implemented as a Runnable so delivering the list to the callback can be posted to whichever
 * thread runs it.
 */
class MediaListCallback(val callback: ValueCallback<ArrayList<MediaUpload>>, val mediaList: ArrayList<MediaUpload>, val mediaType: Int) :
    Runnable {

    override fun run() {
        // 0 delivers the photo list, any other value the video list
        when (mediaType) {
            0 -> callback.onReceiveValue(mediaList)
            else -> {
                callback.onReceiveValue(mediaList)
            }
        }
    }
}
