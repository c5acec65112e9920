package com.fensara.live.utils

import android.content.Context
import android.webkit.ValueCallback

/**
 * Prepares a picked video for upload. No video encoder runs in this app build, so the file is
 * sent as it is; the callback gets the path of the file to send.
 */
class VideoProcessorHelper {
    fun compressVideo(context: Context, path: String, callback: ValueCallback<String>) {
        callback.onReceiveValue(path)
    }
}
