package com.fensara.live.utils

import android.content.Context
import android.webkit.ValueCallback
import java.io.File

/**
 * Prepares a picked video for upload. No video encoder runs in this app build, so the file is
 * sent as it is; the callback gets whether the file is there to send.
 */
class VideoProcessorHelper {
    fun compressVideo(context: Context, path: String, callback: ValueCallback<Boolean?>) {
        callback.onReceiveValue(File(path).exists())
    }
}
