// The VAP animation player's MediaUtil: track and codec look-ups.
package com.fensara.live.biz.live.vapplayer.util

import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaFormat

object MediaUtil {
    /** The index of the first video track, or -1. */
    fun findVideoTrack(extractor: MediaExtractor): Int {
        for (i in 0 until extractor.trackCount) {
            val mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME) ?: continue
            if (mime.startsWith("video/")) return i
        }
        return -1
    }

    /** Whether some decoder on the device takes this MIME type. */
    fun isMimeSupported(mime: String): Boolean =
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { info ->
            !info.isEncoder && info.supportedTypes.any { it.equals(mime, ignoreCase = true) }
        }
}
